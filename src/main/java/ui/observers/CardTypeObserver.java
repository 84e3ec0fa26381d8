/*
 * Copies each detected card type into the bin info of the card view model's card option. If no bin
 * info exists yet, it creates an empty one first.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.checkout.CardViewModel;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardType;
import com.payu.base.models.PaymentOption;
import com.payu.ui.view.fragments.AddCardFragment;

public final class CardTypeObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public CardTypeObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        CardType cardType = (CardType) value;
        // A null card type leaves the bin info as it is.
        if (cardType != null) {
            CardViewModel viewModel = fragment.viewModel;
            PaymentOption paymentOption = null;
            // The bin info counts as missing when the view model, its card option or the bin info
            // itself is null.
            CardBinInfo cardBinInfo = (viewModel == null || (paymentOption = viewModel.cardOption) == null) ? null : paymentOption.getCardBinInfo();
            if (cardBinInfo == null) {
                viewModel = fragment.viewModel;
                if (viewModel != null) {
                    paymentOption = viewModel.cardOption;
                    if (paymentOption != null) {
                        // A bin info is created only when both the view model and its card option
                        // exist, so the lookup below can find it.
                        paymentOption.setCardBinInfo(new CardBinInfo());
                    }
                }
            }
            // The chain is read again instead of reusing the local, so the update goes to the bin
            // info that may have just been created.
            viewModel = fragment.viewModel;
            if (viewModel != null) {
                paymentOption = viewModel.cardOption;
                if (paymentOption != null) {
                    cardBinInfo = paymentOption.getCardBinInfo();
                    if (cardBinInfo != null) {
                        cardBinInfo.setCardType(cardType);
                    }
                }
            }
        }
    }
}
