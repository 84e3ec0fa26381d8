/*
 * Sets the saved-cards fragment's view-more-cards text to each observed title.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

public final class TitleObserver2<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public TitleObserver2(SavedCardsFragment savedCardsFragment) {
        fragment = savedCardsFragment;
    }

    @Override
    public void onChanged(Object value) {
        String title = (String) value;
        // The update is skipped when the view is missing; a null title is shown as empty text.
        TextView viewMoreCardsText = fragment.viewMoreCardsText;
        if (viewMoreCardsText != null) {
            viewMoreCardsText.setText(title);
        }
    }
}
