// Debug log of the PayU UPI SDK's screens (package logging, which the UPI SDK code names; no Logger in the tree).
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void log(String message) {
        Log.d("PAYU_UPI", message);
    }
}
