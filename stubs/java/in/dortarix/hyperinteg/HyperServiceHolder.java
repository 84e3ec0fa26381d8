// Stand-in for the Dortarix Hyper SDK service holder (billing service, no public registry).
// No payment is ever taken: every "process" ends unpaid, reported through the app's own callback
// as a failed process_result (user_aborted), after the loader is hidden. Called members only.
package in.dortarix.hyperinteg;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServiceHolder {
    private final FragmentActivity activity;
    private HyperPaymentsCallbackAdapter callback;
    private JSONObject initiatePayload;

    public HyperServiceHolder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public void initiate(JSONObject payload) {
        this.initiatePayload = payload;
    }

    public boolean isInitialised() {
        return initiatePayload != null;
    }

    public void process(JSONObject payload) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null || activity.isFinishing()) {
                return;
            }
            DortarixResponseHandler handler = response -> { };
            try {
                callback.onEvent(new JSONObject().put("event", "hide_loader"), handler);
                JSONObject result = new JSONObject()
                        .put("event", "process_result")
                        .put("error", true)
                        .put("requestId", payload == null ? null : payload.optString("requestId", null))
                        .put("payload", new JSONObject().put("status", "user_aborted"));
                callback.onEvent(result, handler);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The SDK shows no screen of its own here, so it never consumes the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
