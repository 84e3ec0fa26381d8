// Stand-in for the PayU CheckoutPro UI SDK's delayed focus request (billing service, no public registry; not in the tree):
// gives the card number field focus again and opens the keyboard for it.
package ui.observers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.payu.ui.view.fragments.AddCardFragment;

public final class FocusRequestRunnable implements Runnable {
    public final AddCardFragment fragment;

    public FocusRequestRunnable(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.cardNumberEditText != null && fragment.getContext() != null) {
            fragment.cardNumberEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(fragment.cardNumberEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
