/*
 * On a true value, hides the soft keyboard using the window token of the activity's focused view,
 * or of a new View when nothing has focus. A false value does nothing, and a missing, finishing or
 * destroyed activity skips the call.
 */
package ui.observers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.AddCardFragment

class HideKeyboardObserver<T>(val fragment: AddCardFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // A null or non-Boolean value makes this cast throw.
        if (it as Boolean) {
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
