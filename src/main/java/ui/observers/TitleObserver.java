/*
 * Copies each observed string into the add-card fragment's installment label. The label is read
 * afresh on every change and skipped while null.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

/**
 * Copies the value into selectInstallmentLabel. A null title clears the text.
 */
public final class TitleObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public TitleObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String title = (String) value;
        TextView text = this.fragment.selectInstallmentLabel;
        if (text != null) {
            text.setText(title);
        }

    }
}
