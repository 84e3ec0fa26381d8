package app.checkout.observers;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.ui.model.models.NavigationEvent;
import com.payu.ui.view.activities.CheckoutActivity;

public final class FragmentNavigationObserver<T> implements Observer {
    public final CheckoutActivity activity;

    @Override
    public final void onChanged(Object value) {
        NavigationEvent navigation = (NavigationEvent) value;
        // commit below is asynchronous and throws if the activity's state is already saved.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // If navigation.addToBackStack is true, add to back stack
        if (navigation.addToBackStack) {
            // In this branch the tag only names the back stack entry, and the fragment itself gets no
            // tag.
            transaction.replace(R.id.fragment_container, navigation.fragment)
                    .addToBackStack(navigation.tag)
                    .commit();
        } else {
            // In this branch the tag becomes the fragment tag and nothing is pushed, so Back does not
            // return to the replaced fragment.
            transaction.replace(R.id.fragment_container, navigation.fragment, navigation.tag)
                    .commit();
        }
    }

    public FragmentNavigationObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }
}
