package app.checkout.observers;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.a_2;
import com.payu.ui.view.activities.CheckoutActivity;

public final class BottomSheetObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public BottomSheetObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object o) {
        // The emitted Integer becomes the "layoutId" argument of a new a_2 fragment.
        Integer num = (Integer) o;
        CheckoutActivity checkoutActivity = this.activity;
        int i = CheckoutActivity.X;
        checkoutActivity.getClass();
        CheckoutActivity checkoutActivity2 = this.activity;
        // S is set and v is replaced on every emission. A repeated value therefore shows a fresh
        // sheet tagged "bottomSheetFragment" instead of reusing the old one.
        checkoutActivity2.S = true;
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", num.intValue());
        a_2 bottomSheetDialogFragment = new a_2();
        bottomSheetDialogFragment.setArguments(bundle);
        checkoutActivity2.v = bottomSheetDialogFragment;
        DialogFragment dialogFragment = this.activity.v;
        if (dialogFragment != null) {
            dialogFragment.show(this.activity.getSupportFragmentManager(), "bottomSheetFragment");
        }
    }
}
