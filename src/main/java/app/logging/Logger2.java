package app.logging;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "PAYU";

    /**
     * Level 2 is Log.VERBOSE; calls are serialized on the class lock.
     */
    public synchronized static void log(String message) {
        // Only the log level is queried; the message itself is not written.
        Log.isLoggable(TAG, 2);
    }
}
