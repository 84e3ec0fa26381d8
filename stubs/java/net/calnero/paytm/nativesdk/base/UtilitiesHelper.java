// Stand-in for the device-facts helper of the Paytm native SDK (renamed vendor package; no registry
// serves it): locale, app version and device id, read from the device itself. Called members only.
package net.calnero.paytm.nativesdk.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

public class UtilitiesHelper {
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getAppVersion() {
        Context context = DependencyProvider.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
