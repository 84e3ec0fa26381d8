// Shows a PayU checkout tooltip once its target is laid out (tooltip package the PayU UI names; not in
// the tree).
package tooltip;

import android.view.ViewGroup;

import com.payu.ui.model.widgets.TooltipPopup;

public final class TooltipPositionRunnable implements Runnable {
    private final TooltipPopup popup;
    private final ViewGroup root;

    public TooltipPositionRunnable(TooltipPopup popup, ViewGroup root) {
        this.popup = popup;
        this.root = root;
    }

    @Override
    public void run() {
        popup.tooltipView.show(root, popup.targetView);
    }
}
