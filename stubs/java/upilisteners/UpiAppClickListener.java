// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// a UPI app picked in the chooser: the pay link is opened in that app.
package upilisteners;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import com.cashfree.pg.ui.upi.CFUPIPaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class UpiAppClickListener implements AdapterView.OnItemClickListener {
    private final CFUPIPaymentActivity activity;
    private final List<ResolveInfo> apps;

    public UpiAppClickListener(CFUPIPaymentActivity activity, List<ResolveInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.paymentParams.put("upiClientPackage", apps.get(position).activityInfo.packageName);
        activity.appLaunched = true;
        activity.bottomSheetDialog.dismiss();
        try {
            activity.processPaymentData(new JSONObject().put("payLink", activity.paymentParams.get("payLink")));
        } catch (JSONException e) {
            activity.handleFailure(e.getMessage(), false);
        }
    }
}
