// Stand-in for the PayU CheckoutPro UI SDK's add-card overlay layout listener (billing service, no public registry; not in the tree):
// keeps the overlay the size of the card form it covers; puts itself in the holder so it can be removed.
package jd;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import kotlin.jvm.internal.Ref;

public final class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewGroup form;
    private final View overlay;

    public OverlayLayoutListener(Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> holder, ViewGroup form, View overlay) {
        this.form = form;
        this.overlay = overlay;
        holder.element = this;
    }

    @Override
    public void onGlobalLayout() {
        if (form != null && overlay != null && overlay.getLayoutParams() != null
                && overlay.getLayoutParams().height != form.getHeight()) {
            overlay.getLayoutParams().height = form.getHeight();
            overlay.requestLayout();
        }
    }
}
