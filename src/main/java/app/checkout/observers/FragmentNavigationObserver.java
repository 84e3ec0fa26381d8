package app.checkout.observers;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.ui.model.models.a_2;
import com.payu.ui.view.activities.CheckoutActivity;

public final class FragmentNavigationObserver<T> implements Observer {
    public final CheckoutActivity activity;

    @Override
    public final void onChanged(Object obj) {
        a_2 navigation = (a_2) obj;
        // commit below is asynchronous and throws if the activity's state is already saved.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // If navigation.b is true, add to back stack
        if (navigation.b) {
            // In this branch c only names the back stack entry, and the fragment itself gets no
            // tag.
            transaction.replace(R.id.fragment_container, navigation.a)
                    .addToBackStack(navigation.c)
                    .commit();
        } else {
            // In this branch c becomes the fragment tag and nothing is pushed, so Back does not
            // return to the replaced fragment.
            transaction.replace(R.id.fragment_container, navigation.a, navigation.c)
                    .commit();
        }
    }

    public FragmentNavigationObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }
}
