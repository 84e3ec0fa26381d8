package com.amazon.android.apay.commonlibrary.commonlib.exception

import android.app.Activity
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil
import java.lang.Thread.UncaughtExceptionHandler

/**
 * ApayUncaughtExceptionHandler class is helpful for handle occurred crash in app.
 * Crashes coming from this library are recorded as metrics, the activity is finished and
 * the crash is handed on to the previous default handler, which is restored as the default.
 */
class ApayUncaughtExceptionHandler(
    act: Activity? = null,
    var stitchingId: String? = null
) : UncaughtExceptionHandler {
    /**
     * Captured when this handler is constructed, so it is whatever default was installed before;
     * it is the handler restored and delegated to after a crash.
     */
    var prevDefaultExceptionHandler: UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        private set
    var context: Activity? = act

    /**
     * Tear down the current context.
     */
    fun tearDown() {
        // Clearing the previous handler means a later crash restores a null default and is not
        // delegated.
        context = null
        prevDefaultExceptionHandler = null
        stitchingId = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            // Only throwables whose string form names this library's package are recorded as
            // metrics; others are only passed on.
            if (e.toString().contains("com.amazon.android.apay.commonlibrary")) {
                InstrumentUtil.addMetricEvent("CrashOccurred", "BusinessMetrics", stitchingId)
                InstrumentUtil.logCrashEvents(e, stitchingId)
            }
            context?.finish()
        } catch (ignored: Exception) {
            //ignored
        } finally {
            // Regardless of what happened above, restore the previous default handler and pass the crash on to it.
            Thread.setDefaultUncaughtExceptionHandler(prevDefaultExceptionHandler)
            // When no previous default existed, the crash stops here and nothing else handles it.
            if (prevDefaultExceptionHandler != null) {
                prevDefaultExceptionHandler!!.uncaughtException(t, e)
            }
        }
    }
}
