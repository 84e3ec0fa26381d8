/*
 * Looks up the fragment's ifscErrorText at every change rather than keeping the view, so each
 * update targets whatever view is bound at that moment.
 */
package observers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;
import com.zenderia.infinity.R;

/**
 * Shows an IFSC error in red under the IFSC field; no error (null) hides the line.
 */
public final class ErrorTextObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public ErrorTextObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        TextView view = fragment.ifscErrorText;
        // With no view bound, the change is dropped, not replayed later.
        if (view == null) {
            return;
        }
        if (value == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // A non-null value must be a String, or this cast throws.
        view.setText((String) value);
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.payu_color_de350b));
        view.setVisibility(View.VISIBLE);
    }
}
