// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the UPI apps installed that answer the order's pay link. Also imported as util.UpiAppResolver, pointed here.
package analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;
import java.util.Map;

public class UpiAppResolver {
    public static List<ResolveInfo> findUpiApps(Context context, Map<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.get("payLink")));
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
