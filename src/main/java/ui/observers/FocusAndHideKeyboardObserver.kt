package ui.observers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.NetBankingDetailsFragment

class FocusAndHideKeyboardObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // Both true and false move focus to the transparent field, then hide the keyboard; throws if the fragment is
        // detached.
        it as Boolean
        fragment.transparentEditText?.requestFocus()
        (fragment.context!!.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).hideSoftInputFromWindow(fragment.view!!.windowToken, 0)
    }
}
