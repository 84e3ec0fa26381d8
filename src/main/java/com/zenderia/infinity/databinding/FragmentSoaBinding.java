/*
 * Holds the fragment_soa views: Material dropdowns for month and year with their text input
 * wrappers, plus an included button row. inflate builds the view tree with no parent. The private
 * constructor then looks up each view once and wraps the includedButtons root in a ButtonRow,
 * which finds its one button.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

/**
 * View binding for R.layout.fragment_soa: month and year pickers and the download button row.
 */
public final class FragmentSoaBinding implements ViewBinding {

    /** The button row (includedButtons) with its single button. */
    public static final class ButtonRow {
        @NonNull public final LinearLayout root;
        @NonNull public final Button button;

        /**
         * Package-private, so only this binding builds a row. The button is searched for inside
         * the row only, not across the whole screen.
         */
        ButtonRow(LinearLayout root) {
            this.root = root;
            this.button = root.findViewById(R.id.button);
        }
    }

    @NonNull private final View rootView;
    @NonNull public final ButtonRow includedButtons;
    @NonNull public final AutoCompleteTextView monthDropdown;
    @NonNull public final TextInputLayout monthLayout;
    @NonNull public final AutoCompleteTextView yearDropdown;
    @NonNull public final TextInputLayout yearLayout;

    private FragmentSoaBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The view found here must be a LinearLayout, since ButtonRow takes one; any other type
        // fails with ClassCastException.
        includedButtons = new ButtonRow(rootView.findViewById(R.id.includedButtons));
        monthDropdown = rootView.findViewById(R.id.monthDropdown);
        monthLayout = rootView.findViewById(R.id.monthLayout);
        yearDropdown = rootView.findViewById(R.id.yearDropdown);
        yearLayout = rootView.findViewById(R.id.yearLayout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSoaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container layout params are applied at inflation, and the view is
        // not attached anywhere.
        return new FragmentSoaBinding(inflater.inflate(R.layout.fragment_soa, null, false));
    }
}
