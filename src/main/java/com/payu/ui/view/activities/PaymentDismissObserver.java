/*
 * Hides the tooltip shown by TooltipPopup.currentPopup whenever an observed LiveData emits true;
 * one shared instance is exposed for reuse.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.TooltipPopup;

public final class PaymentDismissObserver<T> implements Observer {
    public static final PaymentDismissObserver instance = new PaymentDismissObserver<>();

    @Override
    public void onChanged(Object isVisible) {
        // Unboxing means a null or non-Boolean emission throws; false does nothing.
        boolean visible = (boolean) isVisible;

        if (visible && TooltipPopup.currentPopup != null){
            TooltipPopup popup = TooltipPopup.currentPopup;

            if (popup != null) {
                TooltipPopup.TooltipParts.TooltipView tooltipView = popup.tooltipView;
                if (tooltipView != null) {
                    tooltipView.hide();
                }
            }
        }

    }
}
