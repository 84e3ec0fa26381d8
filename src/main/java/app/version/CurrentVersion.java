/*
 * Lazily parses the java.version system property into an AppVersion once and caches it for every
 * later getCurrent call.
 */
package app.version;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentVersion {

   public static final Lazy currentLazy;

   static {
      currentLazy = LazyKt.lazy(CurrentVersion.CurrentVersionProvider.INSTANCE);
   }

   public static final AppVersion getCurrent() {
      Object current = currentLazy.getValue();
      return (AppVersion)current;

   }

   public static final class CurrentVersionProvider extends Lambda<AppVersion> implements Function0<AppVersion> {

      public static final CurrentVersion.CurrentVersionProvider INSTANCE = new CurrentVersion.CurrentVersionProvider();

      public CurrentVersionProvider() {
         super(0);
      }

      @Override
      public final AppVersion invoke() {
         // Example: '17.0.2' has no '-' or '_' and gets build -1, while '1.8.0_292' splits into
         // '1.8.0' and 292. A missing property falls back to the default.
         return AppVersion.Companion.parse(System.getProperty("java.version"));

      }
   }
}
