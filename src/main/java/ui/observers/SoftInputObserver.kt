/*
 * Drives the wallet screen's soft keyboard from an observed Boolean. Both branches throw if the
 * fragment is detached, through activity!!, and both return early once the activity is finishing
 * or destroyed.
 */
package ui.observers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.WalletFragment

/**
 * True hides the keyboard against fragment.etPhone's window token; false force-shows it through a
 * toggle.
 */
class SoftInputObserver<T>(val fragment: WalletFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it as Boolean) {
            val activity = fragment.activity!!
            val view = fragment.etPhone
            if (activity.isFinishing || activity.isDestroyed) return
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } else {
            val activity = fragment.activity!!
            if (activity.isFinishing || activity.isDestroyed) return

            // toggleSoftInput flips the current state, so if the keyboard is already showing, this
            // call can hide it instead of showing it.
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
