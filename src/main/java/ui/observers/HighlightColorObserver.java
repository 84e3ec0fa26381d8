package ui.observers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.resources.Colors;
import app.resources.Drawables;
import com.payu.ui.view.fragments.a_2;

public final class HighlightColorObserver<T> implements Observer {
    public final a_2 fragment;

    public HighlightColorObserver(a_2 addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // Only true applies the highlight; false leaves both the background and the text color
        // unchanged.
        if ((Boolean) obj) {
            RelativeLayout layout = this.fragment.N;
            if (layout != null) {
                layout.setBackgroundResource(Drawables.payu_rounded_corner_image_for_edittext_highlighted);
            }
            // ContextCompat.getColor needs a context, so the color step is skipped while the
            // fragment has none. The background above is still applied.
            if (this.fragment.getContext() != null) {
                TextView view = this.fragment.S;
                if (view != null) {
                    view.setTextColor(ContextCompat.getColor(this.fragment.getContext(), Colors.payu_color_0d1b2e));
                }
            }
        }
    }
}
