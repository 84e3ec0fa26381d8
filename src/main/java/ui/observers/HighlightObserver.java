package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.resources.Drawables;
import com.payu.ui.view.fragments.a_2;

public final class HighlightObserver<T> implements Observer {
    public final a_2 fragment;

    public HighlightObserver(a_2 addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // Only true applies the highlight and hides the text view. False changes nothing here, so
        // undoing the highlight happens elsewhere.
        if ((Boolean) obj) {
            RelativeLayout layout = this.fragment.o;
            if (layout != null) {
                layout.setBackgroundResource(Drawables.payu_rounded_corner_image_for_edittext_highlighted);
            }
            TextView view = this.fragment.u;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
