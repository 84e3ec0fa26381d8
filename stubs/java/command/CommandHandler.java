/* Stand-in for the PayU UPI SDK's command handler (package command, which the UPI SDK code names; no
   public registry): logs a command's reply; a failed request goes to the merchant's UPI callback as an
   error of the SDK (1003). */
package command;

import android.app.Activity;

import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.UpiLogger;

import core.UpiSession;

public class CommandHandler implements PayUNetworkAsyncTask.Listener {
    public Activity activity;
    public String command;

    public CommandHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayUNetworkAsyncTaskResponse(String response, String tag) {
        PayUUPICallback callback = UpiSession.SINGLETON.callback;
        if (callback == null) return;
        if (response == null) callback.onUpiErrorReceived(1003, "No response for command " + command);
        else UpiLogger.log("Command " + command + " response " + response);
    }
}
