/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores strings
 * encrypted and keeps booleans and string sets in plain form. The factory's create method, reached
 * through obtain, must run first: it fills the static instance, cipher, prefs and editor that
 * every other method reads. Readers go straight to prefs and fall back to null, false, an empty
 * string or a caller default when prefs is missing. Writers all share the one static Editor and
 * commit synchronously after each change. String getters decrypt with the cipher and turn any
 * exception into an empty string.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenderia.infinity.activities.AY;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

public final class AppPreferences {
   /**
    * Set once by the factory; while it is null, the getters return null, false or empty results
    * instead of reading.
    */
   public static SharedPreferences prefs;
   /**
    * One Editor obtained from prefs at setup and reused by every write method, each of which
    * commits right after its change.
    */
   public static Editor editor;
   /**
    * Encrypts on write and decrypts on read; it is created by the factory, so obtain must run
    * before any non-empty string is stored.
    */
   public static AY crypto;
   public final String prefsName = "D2hInfinityPreference";

   public static final AppPreferences.AppPreferencesFactory Companion = new AppPreferences.AppPreferencesFactory((DefaultConstructorMarker)null);
   /**
    * Null until the first create call; volatile so the value set there is seen by other threads.
    */
   public static volatile AppPreferences instance;

   public AppPreferences() {
   }

   public AppPreferences(DefaultConstructorMarker marker) {
      this();
   }

   public static final AppPreferences getInstance() {
      return instance;
   }

   /**
    * Returns the shared instance; the context is used only on the first call, to open the file,
    * and is ignored afterwards.
    */
   public static final AppPreferences obtain(Context context) {
      return Companion.create(context);
   }

   public static final SharedPreferences getPrefs() {
      return prefs;
   }

   public final Boolean getBoolean(String key) {
      SharedPreferences preferences = prefs;
      // A missing key reads as false; the result is null only when prefs has not been set up.
      return preferences == null ? null : preferences.getBoolean(key, false);
   }

   public final Boolean getBooleanWithDefault(String key, boolean value) {
      SharedPreferences preferences = prefs;
      return preferences == null ? null : preferences.getBoolean(key, value);
   }

   public final boolean isTemperCheckStatus() {
      SharedPreferences preferences = prefs;
      // Unlike getBoolean this returns a primitive, so an uninitialised store reads as false
      // rather than null.
      return preferences != null ? preferences.getBoolean("TemperCheckStatus", false) : false;
   }

   public final Boolean getLogoShow() {
      SharedPreferences preferences = prefs;
      return preferences == null ? null : preferences.getBoolean("isLogoShow", false);
   }

   /**
    * Reads logoUrl and decrypts it; a missing or empty entry, or any exception while decrypting,
    * yields an empty string.
    */
   public final String getLogoUrl() {
      String result;
      String stored;
      try {
         SharedPreferences preferences = prefs;
         stored = preferences == null ? null : preferences.getString("logoUrl", null);
         if (stored != null) {
            CharSequence text = (CharSequence)stored;
            boolean notEmpty = false;
            if (text.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               AY cipher = crypto;
               byte[] decrypted = cipher == null ? null : cipher.desDC(stored);
               result = new String(decrypted, Charsets.UTF_8);
               return result;
            }
         }
      } catch (Exception e) {
         result = "";
         return result;
      }

      result = "";
      return result;
   }

   /**
    * Same flow as getLogoUrl for any key; every path returns a non-null string, so callers can
    * test length directly.
    */
   public final String getDecryptedString(String id) {
      String result;
      String stored;
      try {
         SharedPreferences preferences = prefs;
         stored = preferences == null ? null : preferences.getString(id, null);
         if (stored != null) {
            CharSequence text = (CharSequence)stored;
            boolean notEmpty = false;
            if (text.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               AY cipher = crypto;
               byte[] decrypted = cipher == null ? null : cipher.desDC(stored);
               result = new String(decrypted, Charsets.UTF_8);
               return result;
            }
         }
      } catch (Exception e) {
         result = "";
         return result;
      }

      result = "";
      return result;
   }

   /**
    * Returns defaultValue only when the key is absent or stored empty; if decryption throws, the
    * result is an empty string, not the default.
    */
   public final String getStringOrDefault(String id, String defaultValue) {
      String result;
      try {
         SharedPreferences preferences = prefs;
         String stored = preferences == null ? null : preferences.getString(id, null);
         if (stored != null) {
            CharSequence text = (CharSequence)stored;
            boolean notEmpty = false;
            if (text.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               AY cipher = crypto;
               byte[] decrypted = cipher == null ? null : cipher.desDC(stored);
               result = new String(decrypted, Charsets.UTF_8);
               return result;
            }
         }

         result = defaultValue;
      } catch (Exception e) {
         result = "";
      }

      return result;
   }

   /**
    * An empty stored set is treated like a missing one, so the default comes back in both cases.
    */
   public final Set<String> getStringSet(String id, Set<String> defaultValue) {
      SharedPreferences preferences = prefs;
      Set<String> stored = preferences == null ? null : preferences.getStringSet(id, null);
      return stored != null && !stored.isEmpty() ? stored : defaultValue;
   }

   public final String getActiveTopBanks() {
      String empty = "";
      String banks = this.getDecryptedString("ActiveTopBanks");
      // getDecryptedString never returns null, so this yields the decrypted list or an empty
      // string.
      return banks.length() == 0 ? empty : banks;
   }

   /**
    * Removes every key in the file and commits synchronously; later reads fall back to their
    * defaults.
    */
   public final void clear() {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.clear();
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   /**
    * Deletes one key and commits; removing an absent key leaves the file unchanged.
    */
   public final void remove(String id) {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.remove(id);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   /**
    * Unlike putString, an empty value is encrypted too rather than stored as is.
    */
   public final void setLogoUrl(String value) {
      AY cipher = crypto;

      String temp = cipher.desENC(value.toString());
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.putString("logoUrl", temp);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   public final void setLogoShow(boolean show) {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.putBoolean("isLogoShow", show);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   public final void setTemperCheckStatus(boolean b) {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.putBoolean("TemperCheckStatus", b);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   public final void putBoolean(String id, boolean value) {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.putBoolean(id, value);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   // Stores the value encrypted; an empty value is stored as is
   public final void putString(String id, String value) {
      // A null value leaves the stored entry untouched and nothing is committed.
      if (value != null) {
         String stored;
         if (value.length() > 0) {
            AY cipher = crypto;
            stored = cipher.desENC(value);
         } else {
            stored = "";
         }

         Editor activeEditor = editor;
         if (activeEditor != null) {
            activeEditor.putString(id, stored);
         }

         activeEditor = editor;
         if (activeEditor != null) {
            activeEditor.commit();
         }
      }

   }

   /**
    * Stored encrypted under ActiveTopBanks and read back by getActiveTopBanks.
    */
   public final void setActiveTopBanks(String banks) {
      this.putString("ActiveTopBanks", banks);
   }

   /**
    * Sets are written in plain form, without the cipher.
    */
   public final void putStringSet(String id, Set<String> value) {
      Editor activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.putStringSet(id, value);
      }

      activeEditor = editor;
      if (activeEditor != null) {
         activeEditor.commit();
      }

   }

   /**
    * Static setters and getters through which the factory fills the outer class's shared fields.
    */
   public static final void access$setInstance$cp(AppPreferences value) {
      instance = value;
   }

   public static final void access$setCrypto$p(AY value) {
      crypto = value;
   }

   public static final String access$getPrefsName$p(AppPreferences preferences) {
      return preferences.prefsName;
   }

   public static final void access$setPrefs$cp(SharedPreferences value) {
      prefs = value;
   }

   public static final void access$setEditor$cp(Editor value) {
      editor = value;
   }

   /**
    * Holds the single instance, built when this class is first loaded; create copies it into the
    * outer static field.
    */
   public static final class SingletonHolder2 {
      public static final AppPreferences.SingletonHolder2 INSTANCE = new AppPreferences.SingletonHolder2();

      public static final AppPreferences instance = new AppPreferences((DefaultConstructorMarker)null);

      public final AppPreferences getInstance() {
         return instance;
      }
   }

   public static final class AppPreferencesFactory {
      /**
       * Initialises the statics in order: instance first, since the prefs name is read from it,
       * then the cipher, the prefs file in private mode, and last an editor taken from that file.
       */
      public final AppPreferences create(Context context) {
         AppPreferences current = AppPreferences.getInstance();
         // Only the first call does setup; later calls skip it and return the same object.
         if (current == null) {
            AppPreferences.access$setInstance$cp(AppPreferences.SingletonHolder2.INSTANCE.getInstance());
            AppPreferences.access$setCrypto$p(new AY());
            current = AppPreferences.getInstance();
            String name = AppPreferences.access$getPrefsName$p(current);
            AppPreferences.access$setPrefs$cp(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            SharedPreferences preferences = AppPreferences.getPrefs();
            Editor newEditor = preferences == null ? null : preferences.edit();
            AppPreferences.access$setEditor$cp(newEditor);
         }

         current = AppPreferences.getInstance();
         return current;
      }

      public AppPreferencesFactory() {
      }

      public AppPreferencesFactory(DefaultConstructorMarker marker) {
         this();
      }
   }

}
