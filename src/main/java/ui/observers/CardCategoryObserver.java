package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.base.models.CardBinInfo;
import com.payu.base.models.PaymentOption;
import com.payu.ui.view.fragments.AddCardFragment;

import app.checkout.CardViewModel;

/**
 * Stores a non-null category in the card option's bin info, creating an empty CardBinInfo first if
 * none exists. A null category changes nothing.
 */
public final class CardCategoryObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public CardCategoryObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String category = (String) value;
        if (category != null) {
            CardViewModel viewModel = this.fragment.viewModel;
            PaymentOption option;
            CardBinInfo cardBinInfo;
            if (viewModel != null && (option = viewModel.cardOption) != null) {
                cardBinInfo = option.getCardBinInfo();
            } else {
                cardBinInfo = null;
            }

            // Create the bin info first so the category has somewhere to go
            if (cardBinInfo == null) {
                viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    PaymentOption cardOption = viewModel.cardOption;
                    if (cardOption != null) {
                        cardOption.setCardBinInfo(new CardBinInfo());
                    }
                }
            }

            // viewModel and the bin info are read again after the possible creation, so the category
            // reaches the new object. If viewModel or cardOption is null, nothing is stored.
            viewModel = this.fragment.viewModel;
            if (viewModel != null) {
                PaymentOption cardOption = viewModel.cardOption;
                if (cardOption != null) {
                    CardBinInfo binInfo = cardOption.getCardBinInfo();
                    if (binInfo != null) {
                        binInfo.setCardCategory(category);
                    }
                }
            }
        }

    }
}
