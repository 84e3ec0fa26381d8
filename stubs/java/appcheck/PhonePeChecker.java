// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// whether the PhonePe app of the stage is installed; its version code is kept for the order request.
package appcheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;

public class PhonePeChecker {
    public static boolean isValidAppInstalled(Context context, String stage, SDKPreferencesRepository repository) {
        String pkg = "TEST".equals(stage) ? "com.phonepe.app.preprod" : "com.phonepe.app";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            repository.putValue("phonePeVersionCode", info.versionCode);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
