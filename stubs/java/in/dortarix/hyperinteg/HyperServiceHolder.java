// Stand-in for the Dortarix Hyper SDK service holder (billing service, no public registry).
// No payment is ever taken: every "process" ends unpaid, reported through the app's own callback
// as a failed process_result (user_aborted), after the loader is hidden. A "paymentPage" process
// shows the page's choices as a plain list: Amazon Pay goes through the SDK's own bridge
// (APayBridge, as the page's script calls it) and ends when the bridge answers the page; closing
// the list ends it too. Called members only.
package in.dortarix.hyperinteg;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import in.dortarix.hyper.core.BridgeComponents;
import in.dortarix.hyper.core.CallbackInvoker;
import in.dortarix.hyper.core.TrackerInterface;
import in.dortarix.hyperapay.APayBridge;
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
            event(new JSONObject(), "hide_loader");
            JSONObject order = payload == null ? null : payload.optJSONObject("payload");
            if (order == null || !"paymentPage".equals(order.optString("action"))) {
                end(payload);
                return;
            }
            new AlertDialog.Builder(activity).setTitle("Pay with")
                    .setItems(new String[]{"Amazon Pay"}, (d, which) -> payWithAmazonPay(payload, order))
                    .setNegativeButton("Cancel", (d, which) -> end(payload))
                    .setOnCancelListener(d -> end(payload)).show();
        });
    }

    /** The page's Amazon Pay charge: the bridge opens the SDK's pay screen; its answer to the page ends the payment. */
    private void payWithAmazonPay(JSONObject payload, JSONObject order) {
        PageFragment page = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "HyperPage").commitNow();
        page.bridge = new APayBridge(new BridgeComponents(activity, activity, page, page, page));
        page.onAnswer = () -> end(payload);
        page.bridge.amazonPayProcessCharge("https://amazonpay.example/pay?orderId=" + order.optString("orderId")
                + "&amount=" + order.optString("amount"), order.optString("merchantId"), "payStatus");
    }

    private void end(JSONObject payload) {
        try {
            event(new JSONObject().put("error", true)
                    .put("requestId", payload == null ? null : payload.optString("requestId", null))
                    .put("payload", new JSONObject().put("status", "user_aborted")), "process_result");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void event(JSONObject event, String name) {
        DortarixResponseHandler handler = response -> { };
        try {
            callback.onEvent(event.put("event", name), handler);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK shows no screen of its own here, so it never consumes the back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** The page's side of its bridges: starts their screens for a result and takes their answers. */
    public static class PageFragment extends Fragment implements CallbackInvoker, TrackerInterface, BridgeComponents.FragmentHooks {
        APayBridge bridge;
        Runnable onAnswer;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (bridge == null || !bridge.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void invokeCallbackInDUIWebview(String callback, String param) {
            if ("payStatus".equals(callback) && onAnswer != null) {
                onAnswer.run();
            }
        }

        @Override
        public void invokeFnInDUIWebview(String functionName) {
        }

        @Override
        public void trackAction(String eventId, String objectId, String objectType, String folderId, Object data) {
        }

        @Override
        public void trackAndLogException(String tag, String eventId, String objectId, String objectType, String path,
                                         Throwable throwable) {
        }
    }
}
