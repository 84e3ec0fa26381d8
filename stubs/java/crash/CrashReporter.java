// Stand-in for the Amazon Pay UPI SDK's crash handler (renamed package, no registry serves it):
// installed as the default handler by the UPI managers; it logs the crash as an SDK event and hands it
// on to the handler that was there before. Called members only.
package crash;

import android.content.Context;

import com.amazon.android.apay.upi.utils.Logger;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashReporter(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.INSTANCE.logError("sdkCrash", "Crash", context, null, null,
                kotlin.ExceptionsKt.stackTraceToString(throwable));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
