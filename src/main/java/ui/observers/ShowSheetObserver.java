/*
 * Opens a bottom sheet whose layout comes from each emitted resource id. It builds a
 * BottomSheetDialogFragment2 with the id under the "layoutId" argument and stores it in emiWidget.
 * It then shows the sheet through the activity's support fragment manager and registers the
 * fragment as its listener.
 */
package ui.observers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class ShowSheetObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ShowSheetObserver(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Integer layoutRes = (Integer) value;
        int layoutId = layoutRes;
        // These checks keep the sheet from being shown on an activity that is gone or finishing.
        // In those cases the emission is ignored.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()
                && !this.fragment.getActivity().isDestroyed()) {
            com.payu.ui.model.widgets.BottomSheetDialogFragment2 sheet = new com.payu.ui.model.widgets.BottomSheetDialogFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", layoutId);
            sheet.setArguments(bundle);
            this.fragment.emiWidget = sheet;
            FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            // emiWidget holds the sheet just created, so that sheet's own tag is passed as the
            // transaction tag.
            Fragment shownSheet = this.fragment.emiWidget;
            sheet.show(supportFragmentManager, shownSheet != null ? shownSheet.getTag() : null);
            com.payu.ui.model.widgets.BottomSheetDialogFragment2 currentSheet = this.fragment.emiWidget;
            if (currentSheet != null) {
                currentSheet.setBottomSheetListener(this.fragment);
            }
        }
    }
}
