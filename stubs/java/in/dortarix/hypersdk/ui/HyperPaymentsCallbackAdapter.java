// Stand-in for the Dortarix Hyper SDK (billing service, no public registry): the app's callback
// for SDK events ("hide_loader", "process_result", ...). Called members only.
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject event, DortarixResponseHandler handler);
}
