package ui.observers;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.payu.ui.view.fragments.NetBankingDetailsFragment;

/**
 * Only true acts, dismissing the account type sheet. False does nothing, and the fragment keeps its reference
 * afterwards.
 */
public final class DismissSheetObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public DismissSheetObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            BottomSheetDialogFragment sheet = this.fragment.accountTypeSheet;
            if (sheet != null) {
                sheet.dismiss();
            }
        }

    }
}
