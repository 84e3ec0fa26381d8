/*
 * Each non-null value, an Integer layout id, produces a fresh sheet carrying that id under the
 * "layoutId" argument, with the fragment as its listener; the fragment's accountTypeSheet field is
 * pointed at it before it is shown under the tag "accountTypeBottomSheet".
 */
package observers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.BottomSheetDialogFragment2;
import com.payu.ui.view.fragments.NetBankingDetailsFragment;

/**
 * Opens the bottom sheet whose layout id arrives (the account type choice), filled by the fragment,
 * while the host activity is alive.
 */
public final class LayoutObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public LayoutObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        FragmentActivity activity = fragment.getActivity();
        if (value == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BottomSheetDialogFragment2 sheet = new BottomSheetDialogFragment2();
        Bundle args = new Bundle();
        args.putInt("layoutId", (Integer) value);
        sheet.setArguments(args);
        sheet.setBottomSheetListener(fragment);
        // Each emission overwrites this field; an earlier sheet is not dismissed here.
        fragment.accountTypeSheet = sheet;
        sheet.show(activity.getSupportFragmentManager(), "accountTypeBottomSheet");
    }
}
