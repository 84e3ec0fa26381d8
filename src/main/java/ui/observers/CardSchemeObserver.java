package ui.observers;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardScheme;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PaymentOption;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.view.fragments.AddCardFragment;
import com.zenderia.infinity.R;


import app.checkout.CardViewModel;

/**
 * A non-null scheme is stored in the existing bin info and an icon is fetched. A null scheme
 * resets issuerImage to the placeholder.
 */
public final class CardSchemeObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public CardSchemeObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        CardScheme scheme = (CardScheme) value;
        if (scheme != null) {
            CardViewModel viewModel = this.fragment.viewModel;
            if (viewModel != null) {
                PaymentOption option = viewModel.cardOption;
                if (option != null) {
                    CardBinInfo cardBinInfo = option.getCardBinInfo();
                    // No CardBinInfo is created here, so without one the scheme is dropped, but
                    // the icon is still fetched.
                    if (cardBinInfo != null) {
                        cardBinInfo.setCardScheme(scheme);
                    }
                }
            }

            viewModel = this.fragment.viewModel;
            ImageParam param = new ImageParam(viewModel != null ? viewModel.cardOption : null, true, R.drawable.payu_cards_placeholder);
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            // The icon arrives later through SchemeImageListener. Without an api layer, the issuer image keeps
            // its current image.
            if (apiLayer != null) {
                apiLayer.getImageForPaymentOption(param, new SchemeImageListener(this));
            }
        } else {
            ImageView image = this.fragment.issuerImage;
            if (image != null) {
                image.setImageResource(R.drawable.payu_cards_placeholder);
            }
        }

    }
}
