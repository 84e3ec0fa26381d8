/*
 * Drops a click when it comes within intervalMillis of the last accepted click, and passes the
 * others on to the wrapped action.
 */
package com.zenderia.infinity.addCard.helper.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Int = 1000,
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // This uses the monotonic time since boot. Because lastClickTime starts at 0, the first
        // click passes once uptime exceeds the interval.
        if (now - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }
}
