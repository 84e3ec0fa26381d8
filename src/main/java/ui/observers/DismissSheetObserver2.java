/*
 * Dismisses the fragment's bottomSheet when the observed flag becomes true. A false emission does
 * nothing, so this observer never reopens the sheet.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class DismissSheetObserver2<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public DismissSheetObserver2(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The cast Boolean is unboxed here, so a null emission throws.
        if ((Boolean) value) {
            BottomSheetDialogFragment sheet = this.fragment.bottomSheet;
            if (sheet != null) {
                sheet.dismiss();
            }
        }
    }
}
