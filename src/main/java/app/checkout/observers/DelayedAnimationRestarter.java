package app.checkout.observers;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Each time an animation ends, this waits 2000 ms and then starts animationSet on activity.offerIcon. If
 * this listener is attached to that same set, the animation replays with a 2 s pause between runs.
 */
public final class DelayedAnimationRestarter implements Animation.AnimationListener {

    public final CheckoutActivity activity;
    public final AnimationSet animationSet;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Restart the animation on the activity's image after a short pause
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                DelayedAnimationRestarter restarter = DelayedAnimationRestarter.this;
                // This is read when the delay expires, not when it is scheduled. If it is null
                // then, nothing restarts.
                ImageView imageView = restarter.activity.offerIcon;
                if (imageView != null) {
                    imageView.startAnimation(restarter.animationSet);
                }
            }
        }, 2000L);
    }

    public DelayedAnimationRestarter(CheckoutActivity checkoutActivity, AnimationSet animationSet) {
        this.activity = checkoutActivity;
        this.animationSet = animationSet;
    }
}
