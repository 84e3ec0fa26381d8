// Hides a PayU checkout tooltip when the view under it scrolls (tooltip package the PayU UI names; not
// in the tree).
package tooltip;

import android.view.View;

import com.payu.ui.model.widgets.TooltipPopup;

public final class TooltipScrollListener implements View.OnScrollChangeListener {
    private final TooltipPopup popup;

    public TooltipScrollListener(TooltipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        popup.tooltipView.hide();
    }
}
