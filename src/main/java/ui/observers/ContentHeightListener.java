/*
 * On each global layout pass, reports a content height to the saved-cards view model so it can
 * decide whether the view-more control shows, then observes that visibility. The hide-add-card
 * mode decides which of two stored heights is used, and the transparent layout's measured height
 * is the fallback. Nothing runs while the fragment has no context.
 */
package ui.observers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;

import app.checkout.SavedCardsViewModel;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class ContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SavedCardsFragment fragment;

    public ContentHeightListener(SavedCardsFragment savedCardsFragment) {
        fragment = savedCardsFragment;
    }

    @Override
    public void onGlobalLayout() {
        LiveData liveData = null;
        if (fragment.getContext() != null) {
            // Records this listener in the fragment's layoutListener field.
            fragment.layoutListener = this;
            int storedHeight;
            // A stored height is used when set, otherwise the measured layout height
            if (fragment.shouldHideAddCard) {
                storedHeight = PayuUiUtils.INSTANCE.getSpareIntOne();
                // Only a positive stored value counts. With zero or a negative value the measured
                // height is sent instead: a stored 0 with a layout measured at 480 sends 480.
                if (storedHeight > 0) {
                    SavedCardsViewModel viewModel = fragment.cardsViewModel;
                    if (viewModel != null) {
                        viewModel.updateViewMoreVisibility(storedHeight);
                    }
                } else {
                    SavedCardsViewModel viewModel = fragment.cardsViewModel;
                    if (viewModel != null) {
                        RelativeLayout transparentLayout = fragment.transparentLayout;
                        // Passes null when transparentLayout is missing.
                        viewModel.updateViewMoreVisibility(transparentLayout != null ? Integer.valueOf(transparentLayout.getMeasuredHeight()) : null);
                    }
                }
            } else {
                // This is the same rule as the branch above, but it reads the second stored value,
                // which applies when add-card is shown.
                storedHeight = PayuUiUtils.INSTANCE.getSpareIntTwo();
                if (storedHeight > 0) {
                    SavedCardsViewModel viewModel = fragment.cardsViewModel;
                    if (viewModel != null) {
                        viewModel.updateViewMoreVisibility(storedHeight);
                    }
                } else {
                    SavedCardsViewModel viewModel = fragment.cardsViewModel;
                    if (viewModel != null) {
                        RelativeLayout transparentLayout2 = fragment.transparentLayout;
                        viewModel.updateViewMoreVisibility(transparentLayout2 != null ? Integer.valueOf(transparentLayout2.getMeasuredHeight()) : null);
                    }
                }
            }
            SavedCardsViewModel viewModel = fragment.cardsViewModel;
            if (viewModel != null) {
                liveData = viewModel.showMoreVisible;
            }
            // The SavedOptionObserver is bound to the fragment as lifecycle owner, so LiveData
            // stops delivering to it once the fragment is destroyed.
            if (liveData != null) {
                liveData.observe(fragment, new SavedOptionObserver<>(fragment));
            }
        }
    }
}
