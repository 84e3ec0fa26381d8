/*
 * Pairs a version string with a build number. A companion parser reads the text form, and a fixed
 * 1.6.0 default covers input that cannot be parsed.
 */
package app.version;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppVersion {

   public static final AppVersion.Companion Companion = new AppVersion.Companion(null);
   public static final AppVersion DEFAULT = new AppVersion("1.6.0", 0);
   public final String version;
   public final int build;

   public AppVersion(String version, int build) {
      this.version = version;
      this.build = build;
   }

   public static final AppVersion getDefault() {
      return DEFAULT;
   }

   public final String getVersion() {
      return this.version;
   }

   public final int getBuild() {
      return this.build;
   }

   public static final class Companion {
      public Companion() {
      }

      // Splits at '-' or '_' into a version and a build number; the build is -1 when there is no such split.
      public final AppVersion parse(String value) {
         try {
            // Example: '1.6.0-42' gives '1.6.0' and 42. A bare '1.6.0' is one part and keeps build
            // -1, and 'a-b-c' has three parts, so it also gets -1 with the whole text.
            List parts = StringsKt.split(value, new char[]{'-', '_'}, false, 0);
            if (parts.size() == 2) {
               String versionPart = (String) parts.get(0);
               String buildPart = (String) parts.get(1);
               return new AppVersion(versionPart, Integer.parseInt(buildPart));
            }
            return new AppVersion(value, -1);
         } catch (Throwable e) {
            // Reached when the build part is not an integer, as in '1.6-x' or '1.6-', or when
            // value is null and the Kotlin call rejects it.
            return AppVersion.getDefault();
         }
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

}
