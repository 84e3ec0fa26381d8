/*
 * Drives the net-banking details keyboard from an observed Boolean. True toggles it with a forced
 * show, and false hides it against the focused view's token or a new View's. Both branches skip
 * finishing or destroyed activities.
 */
package ui.observers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.NetBankingDetailsFragment

class ToggleKeyboardObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it as Boolean) {
            // Unlike the false branch, a detached fragment throws here instead of being skipped.
            val activity = fragment.activity!!
            if (activity.isFinishing || activity.isDestroyed) return

            // Being a toggle, this hides a keyboard that is already visible.
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else {
            // A null activity here is skipped quietly rather than throwing.
            val activity: Activity? = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        (activity.currentFocus ?: View(activity)).windowToken,
                        0
                    )
            }
        }
    }
}
