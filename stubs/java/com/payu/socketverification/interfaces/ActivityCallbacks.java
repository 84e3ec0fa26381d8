// Stand-in for the PayU socket-verification SDK's screen callbacks (billing service, no public registry).
package com.payu.socketverification.interfaces;

import android.app.Activity;

public interface ActivityCallbacks {
    void onActivityCreated(Activity activity, PayUSocketEventListener listener);
    void onActivityPaused(Activity activity);
    void onActivityResume(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);
}
