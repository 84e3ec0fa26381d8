// Stand-in for the Hyper SDK's bridge components (billing service's SDK, no registry serves it): what a
// JavaScript bridge of the payment page reaches (context, activity, callbacks into the page, tracker,
// activity launcher). The page that fills it is not rebuilt; whoever builds the bridges hands them in.
// Called members only.
package in.dortarix.hyper.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BridgeComponents {
    /** Starts an activity for a result on behalf of a bridge (the page's hosting fragment). */
    public interface FragmentHooks {
        void startActivityForResult(Intent intent, int requestCode, Bundle options);
    }

    private final Context context;
    private final Activity activity;
    private final CallbackInvoker callbackInvoker;
    private final TrackerInterface trackerInterface;
    private final FragmentHooks fragmentHooks;

    public BridgeComponents(Context context, Activity activity, CallbackInvoker callbackInvoker,
                            TrackerInterface trackerInterface, FragmentHooks fragmentHooks) {
        this.context = context;
        this.activity = activity;
        this.callbackInvoker = callbackInvoker;
        this.trackerInterface = trackerInterface;
        this.fragmentHooks = fragmentHooks;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public CallbackInvoker getCallbackInvoker() {
        return callbackInvoker;
    }

    public TrackerInterface getTrackerInterface() {
        return trackerInterface;
    }

    public FragmentHooks getFragmentHooks() {
        return fragmentHooks;
    }
}
