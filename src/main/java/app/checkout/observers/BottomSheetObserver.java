package app.checkout.observers;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.BottomSheetDialogFragment2;
import com.payu.ui.view.activities.CheckoutActivity;

public final class BottomSheetObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public BottomSheetObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted Integer becomes the "layoutId" argument of a new BottomSheetDialogFragment2.
        Integer layoutId = (Integer) value;
        CheckoutActivity checkoutActivity = this.activity;
        checkoutActivity.getClass();
        CheckoutActivity checkoutActivity2 = this.activity;
        // isBottomSheetVisible is set and bottomSheetFragment is replaced on every emission. A repeated value therefore shows a fresh
        // sheet tagged "bottomSheetFragment" instead of reusing the old one.
        checkoutActivity2.isBottomSheetVisible = true;
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId.intValue());
        BottomSheetDialogFragment2 bottomSheetDialogFragment = new BottomSheetDialogFragment2();
        bottomSheetDialogFragment.setBottomSheetListener(checkoutActivity2);
        bottomSheetDialogFragment.setArguments(bundle);
        checkoutActivity2.bottomSheetFragment = bottomSheetDialogFragment;
        DialogFragment dialogFragment = this.activity.bottomSheetFragment;
        if (dialogFragment != null) {
            dialogFragment.show(this.activity.getSupportFragmentManager(), "bottomSheetFragment");
        }
    }
}
