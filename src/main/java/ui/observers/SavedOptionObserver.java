/*
 * Reacts to a true value by reading visibleCardsLimit from the fragment's cards view model and
 * storing it in the fragment and in one of two PayuUiUtils slots. It then detaches the fragment's
 * global layout listener from the header, sets the title and passes the stored limit to
 * updateVisibleCards. The view model is read again before each use and skipped when null.
 */
package ui.observers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.SavedCardsFragment;

import com.zenderia.infinity.R;
import app.checkout.SavedCardsViewModel;

/**
 * On true, applies the saved-cards limit, sets the title based on shouldShowManageCards and refreshes the visible
 * cards. False does nothing.
 */
public final class SavedOptionObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public SavedOptionObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            SavedCardsViewModel viewModel = this.fragment.cardsViewModel;
            // Stays null when there is no view model, and that null is still stored in both places
            // below.
            Integer limit = null;
            if (viewModel != null) {
                limit = viewModel.visibleCardsLimit;
            }

            this.fragment.selectedCardIndex = limit;
            // The limit is remembered separately for each screen mode
            if (!this.fragment.shouldShowManageCards && !this.fragment.shouldHideAddCard) {
                // The normal mode, with manage cards off and add card shown, uses the second slot.
                // Every other mode uses the first.
                PayuUiUtils.INSTANCE.setSpareIntTwo(limit);
            } else {
                PayuUiUtils.INSTANCE.setSpareIntOne(limit);
            }

            RelativeLayout layout = this.fragment.savedCardsHeaderLayout;
            if (layout != null) {
                ViewTreeObserver treeObserver = layout.getViewTreeObserver();
                if (treeObserver != null) {
                    // Removes layoutListener so that later layout passes of the header no longer
                    // call it.
                    treeObserver.removeOnGlobalLayoutListener(this.fragment.layoutListener);
                }
            }

            viewModel = this.fragment.cardsViewModel;
            if (viewModel != null) {
                // Manage-cards mode gets the saved-option title. Every other mode gets the
                // saved-card title.
                if (this.fragment.shouldShowManageCards) {
                    viewModel.title.setValue(viewModel.getApplication().getString(R.string.payu_saved_option));
                } else {
                    viewModel.title.setValue(viewModel.getApplication().getString(R.string.payu_saved_card));
                }
            }

            viewModel = this.fragment.cardsViewModel;
            if (viewModel != null) {
                // Uses the value just stored in selectedCardIndex, so the refresh sees the same
                // limit saved in PayuUiUtils.
                viewModel.updateVisibleCards(this.fragment.selectedCardIndex);
            }
        }

    }
}
