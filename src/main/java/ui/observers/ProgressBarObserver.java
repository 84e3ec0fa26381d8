package ui.observers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.m1_2;

public final class ProgressBarObserver<T> implements Observer {
    public final m1_2 fragment;

    public ProgressBarObserver(m1_2 netBankingDetailsFragment) {
        this.fragment = netBankingDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // True shows the bar. False uses GONE, so the bar takes no layout space while idle.
        if ((Boolean) obj) {
            ProgressBar bar = this.fragment.D;
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        } else {
            ProgressBar bar = this.fragment.D;
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
        }
    }
}
