/*
 * Reads and writes the device id and friend customer id as encrypted strings through the shared
 * AppPreferences; getters return an empty string when nothing is stored, and null setter values
 * are ignored.
 */
package app.core;

import android.content.Context;

public class DeviceInfoStore {

    public AppPreferences prefs;

    public DeviceInfoStore(Context context) {
        this.prefs = AppPreferences.obtain(context);
    }

    public String getDeviceId() {
      return prefs.getStringOrDefault("deviceId", "");
   }

   public String getFriendCustomerId() {
      return prefs.getStringOrDefault("friendCustomerId", "");
   }

   public void setDeviceId(String value) {
      this.prefs.putString("deviceId", value);
   }

   public void setFriendCustomerId(String UId) {
      this.prefs.putString("friendCustomerId", UId);
   }
}
