package ui.observers;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.payu.ui.view.fragments.m1_2;

/**
 * Only true acts, dismissing the sheet in t. False does nothing, and t keeps its reference
 * afterwards.
 */
public final class DismissSheetObserver<T> implements Observer {
    public final m1_2 fragment;

    public DismissSheetObserver(m1_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            BottomSheetDialogFragment sheet = this.fragment.t;
            if (sheet != null) {
                sheet.dismiss();
            }
        }

    }
}
