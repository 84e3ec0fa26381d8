/*
 * Gives typed access to the address form in dialog_address_update, including a nested submit row
 * with its own wrapper. Unlike the other view bindings here it has no bind method and a private
 * constructor, so inflate is the only way to get one. The constructor looks every view up once and
 * builds the SubmitRow from the layoutSubmit container.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

/**
 * View binding for R.layout.dialog_address_update (address form: house, street, landmark, pin, area,
 * city, district, state, with the submit row in layoutSubmit).
 */
public final class DialogAddressUpdateBinding implements ViewBinding {

    /** The submit row: cancel and submit buttons. */
    public static final class SubmitRow {
        @NonNull public final LinearLayout root;
        @NonNull public final Button btnSubmit;

        /**
         * btnSubmit is searched only under the row's root, so a btnSubmit outside layoutSubmit is
         * not found; the row root must exist, or the call on it throws NullPointerException.
         */
        SubmitRow(LinearLayout root) {
            this.root = root;
            this.btnSubmit = root.findViewById(R.id.btnSubmit);
        }
    }

    @NonNull private final LinearLayout rootView;
    @NonNull public final AutoCompleteTextView actvArea;
    @NonNull public final Button btnCurrentLocation;
    @NonNull public final Button cancelButton;
    @NonNull public final EditText etCity;
    @NonNull public final EditText etDistrict;
    @NonNull public final EditText etHouseNo;
    @NonNull public final EditText etLandmark;
    @NonNull public final EditText etPinCode;
    @NonNull public final EditText etState;
    @NonNull public final EditText etStreet;
    @NonNull public final SubmitRow layoutSubmit;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextInputLayout tilPinCode;

    private DialogAddressUpdateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        actvArea = rootView.findViewById(R.id.actvArea);
        btnCurrentLocation = rootView.findViewById(R.id.btnCurrentLocation);
        // The id is cancel_button and it is searched from the dialog root, so the button can be
        // anywhere in the tree, including inside the submit row.
        cancelButton = rootView.findViewById(R.id.cancel_button);
        etCity = rootView.findViewById(R.id.etCity);
        etDistrict = rootView.findViewById(R.id.etDistrict);
        etHouseNo = rootView.findViewById(R.id.etHouseNo);
        etLandmark = rootView.findViewById(R.id.etLandmark);
        etPinCode = rootView.findViewById(R.id.etPinCode);
        etState = rootView.findViewById(R.id.etState);
        etStreet = rootView.findViewById(R.id.etStreet);
        // The layoutSubmit view is passed to SubmitRow as a LinearLayout; this compiles because
        // findViewById is generic, and a view of another type fails with ClassCastException at
        // this point.
        layoutSubmit = new SubmitRow(rootView.findViewById(R.id.layoutSubmit));
        progressBar = rootView.findViewById(R.id.progressBar);
        tilPinCode = rootView.findViewById(R.id.tilPinCode);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddressUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_address_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the root element of dialog_address_update to be a LinearLayout.
        return new DialogAddressUpdateBinding((LinearLayout) root);
    }
}
