/*
 * Gives typed access to the card_pay_now layout, a LinearLayout holding a single pay-now text
 * view; inflate or bind creates the binding, and the constructor resolves that view once by id.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/card_pay_now: one field per id'd view, looked up once in bind. */
public class CardPayNowBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvPayNow;

    protected CardPayNowBinding(@NonNull View rootView) {
        this.rootView = (android.widget.LinearLayout) rootView;
        // findViewById searches the whole subtree, so tvPayNow may sit at any depth under the
        // root; it is null if the layout has no view with that id.
        this.tvPayNow = rootView.findViewById(R.id.tvPayNow);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPayNowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardPayNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_pay_now, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPayNowBinding bind(@NonNull View rootView) {
        return new CardPayNowBinding(rootView);
    }
}
