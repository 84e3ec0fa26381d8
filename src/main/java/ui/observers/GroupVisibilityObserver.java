package ui.observers;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.o0_2;

public final class GroupVisibilityObserver<T> implements Observer {
    public final o0_2 fragment;

    public GroupVisibilityObserver(o0_2 netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // True hides the group here and false shows it. This is inverted compared with most of the
        // visibility observers.
        if ((Boolean) obj) {
            ViewGroup group = this.fragment.v;
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        } else {
            ViewGroup group = this.fragment.v;
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
        }
    }
}
