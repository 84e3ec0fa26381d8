/*
 * Shows a yes/no dialog with a message and routes the two buttons to a PromptCallback.
 * onCreateView inflates the binding, stores it, and then setupViews fills in the text and
 * listeners. onStart sets a width of 90% of the screen before BasePrompt applies the size. Neither
 * button dismisses the prompt, so the callback has to close it.
 */
package com.zenderia.infinity.activities.base.prompt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderia.infinity.activities.base.callbakcs.PromptCallback;
import com.zenderia.infinity.databinding.ConfirmDialogBinding;

public final class ConfirmDialogPrompt extends BasePrompt {
    private final String message;
    private final PromptCallback callback;

    /**
     * Only forwards to the callback; the prompt stays open until something dismisses it.
     */
    private static final void onConfirmClicked(ConfirmDialogPrompt prompt, View view) {
        prompt.callback.onConfirm();
    }

    private static final void onCancelClicked(ConfirmDialogPrompt prompt, View view) {
        prompt.callback.onCancel();
    }

    public ConfirmDialogBinding binding;

    /**
     * The message and callback live only in fields and do not survive recreation: a prompt the
     * framework recreates (through the no-argument constructor) has neither and closes.
     */
    public ConfirmDialogPrompt() {
        this(null, null);
    }

    public ConfirmDialogPrompt(String message, PromptCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    public final ConfirmDialogBinding getBinding() {
        return this.binding;
    }

    public void setupViews() {
        this.getBinding().messageText.setText(message);
        this.getBinding().confirmButton.setOnClickListener(view -> onConfirmClicked(this, view));
        this.getBinding().cancelButton.setOnClickListener(view -> onCancelClicked(this, view));
    }

    public final void setBinding(ConfirmDialogBinding newBinding) {
        this.binding = newBinding;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no callback, neither button could do anything, so the prompt closes right away.
        if (this.callback == null) {
            this.dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be stored before setupViews, which reads it through getBinding.
        ConfirmDialogBinding newBinding = ConfirmDialogBinding.inflate(inflater, container, false);
        this.setBinding(newBinding);
        setupViews();
        return getBinding().getRoot();
    }


    @Override
    public void onStart() {
        // Set before super.onStart, because BasePrompt applies the size there.
        this.setSizeRatio(0.9F, -2.0F);
        super.onStart();
    }
}
