/*
 * Hides the soft keyboard against the search field's window token on any observed value, true or
 * false, and skips the call when the activity is missing, finishing or destroyed.
 */
package ui.observers

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.NetBankingFragment

class HideEditTextKeyboardObserver<T>(val fragment: NetBankingFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // A non-Boolean value throws ClassCastException here; the value is otherwise unused.
        it as Boolean
        val activity: Activity? = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(fragment.searchEditText?.windowToken, 0)
        }
    }
}
