/*
 * When the animation this listener is attached to ends, clears the fragment's
 * waitingForConnectivity flag and removes nameOnCardLayout with GONE. The start and repeat
 * callbacks are empty.
 */
package ui.observers;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.payu.ui.view.fragments.AddCardFragment;

public final class LayoutAnimationListener implements Animation.AnimationListener {
    public final AddCardFragment fragment;

    public LayoutAnimationListener(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the null check, so it resets even when nameOnCardLayout is
        // not bound.
        this.fragment.waitingForConnectivity = false;
        LinearLayout layout = this.fragment.nameOnCardLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
