/*
 * Renders the saved-options area of the checkout payment options fragment from an observed payment
 * mode list state. With no state or no payment modes, both the quick options layout and the unlock
 * layout are hidden. When modes exist and the state is locked, the unlock layout is shown with a
 * lock icon, an unlock prompt, a details line holding the payer's phone, and no offer text. An
 * unlocked state is passed to the fragment's showQuickOptions.
 */
package ui.observers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.models.PaymentModeListState;
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment;

import java.util.Collection;

/**
 * Implements the raw Observer type, so onChanged receives an Object and casts it.
 */
public final class SavedOptionsObserver<T> implements Observer {
    public final CheckoutPaymentOptionsFragment fragment;

    public SavedOptionsObserver(CheckoutPaymentOptionsFragment checkoutPaymentOptionsFragment) {
        fragment = checkoutPaymentOptionsFragment;
    }

    @Override
    public void onChanged(Object value) {
        // Null is allowed here and ends up in the same hide-all path as an empty list.
        PaymentModeListState paymentModeListState = (PaymentModeListState) value;
        String details = null;
        if (paymentModeListState != null) {
            boolean isEmpty;
            Collection modes = paymentModeListState.paymentModes;
            // A null list and an empty list both count as empty.
            if (modes == null || modes.isEmpty()) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                if (paymentModeListState.locked) {
                    // Locked saved options: show the unlock prompt instead of the list
                    RelativeLayout layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    // The view-all button is hidden while the options are locked.
                    TextView textView = fragment.viewAllButton;
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                    layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        layout.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.payu_color_ffffff));
                    }
                    layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        // The icon, name, details and offer views are looked up by id inside the
                        // unlock layout, and each one is skipped if it is not found.
                        ImageView imageView = (ImageView) layout.findViewById(R.id.ivPaymentOptionIcon);
                        if (imageView != null) {
                            Context context = fragment.getContext();
                            // Without a context, the icon drawable is set to null.
                            imageView.setImageDrawable(context != null ? context.getDrawable(R.drawable.payu_lock) : null);
                        }
                    }
                    layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        textView = (TextView) layout.findViewById(R.id.tvPaymentOptionName);
                        if (textView != null) {
                            Context context2 = fragment.getContext();
                            textView.setText(context2 != null ? context2.getString(R.string.payu_unlock_saved_options) : null);
                        }
                    }
                    layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        TextView textView2 = (TextView) layout.findViewById(R.id.tvPaymentOptionDetails);
                        if (textView2 != null) {
                            Context context3 = fragment.getContext();
                            if (context3 != null) {
                                Object[] formatArgs = new Object[1];
                                // The phone comes from the payment params of the SDK's API layer;
                                // if the layer or its params are missing, the format argument is
                                // null.
                                BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                                if (apiLayer != null) {
                                    PayUPaymentParams payUPaymentParams = apiLayer.getPayUPaymentParams();
                                    if (payUPaymentParams != null) {
                                        details = payUPaymentParams.getPhone();
                                    }
                                }
                                formatArgs[0] = details;
                                // The phone is formatted into the of_user string resource as its
                                // only argument.
                                details = context3.getString(R.string.of_user, formatArgs);
                            }
                            // Without a context, details is still null here, so the details text is
                            // cleared.
                            textView2.setText(details);
                        }
                    }
                    layout = fragment.unlockSavedOptionsLayout;
                    if (layout != null) {
                        TextView textView3 = (TextView) layout.findViewById(R.id.tvOfferText);
                        if (textView3 != null) {
                            textView3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unlocked state that has modes is rendered by the fragment itself.
                    this.fragment.showQuickOptions(paymentModeListState);
                }
                // This return means the hide-all code below runs only for a null state or an empty
                // mode list.
                return;
            }
        }
        // Reached for a null state or no modes, and hides both layouts.
        LinearLayout quickOptionsLayout = this.fragment.quickOptionsLayout;
        if (quickOptionsLayout != null) {
            quickOptionsLayout.setVisibility(View.GONE);
        }
        RelativeLayout unlockLayout = this.fragment.unlockSavedOptionsLayout;
        if (unlockLayout != null) {
            unlockLayout.setVisibility(View.GONE);
        }
    }
}
