/*
 * Shows a message dialog with a single OK button whose click is forwarded to a CloseCallback.
 * BaseActivity supplies itself as that callback. The view flow matches the confirm prompt: the
 * binding is inflated and stored in onCreateView, and then setupViews fills in the message and the
 * button. The width is set to 90% of the screen before BasePrompt sizes the window.
 */
package com.zenderia.infinity.activities.base.prompt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.base.callbakcs.CloseCallback;
import com.zenderia.infinity.databinding.LayoutAlertDialogBinding;

public final class OtpDialogPrompt extends BasePrompt {
    private final String message;
    private final CloseCallback callback;

    private static final void onOkClicked(OtpDialogPrompt prompt, View view) {
        // The callback decides how to dismiss; this prompt closes itself only when recreated
        // without a callback.
        if (prompt.callback == null) {
            prompt.dismiss();
            return;
        }
        prompt.callback.onClose();
    }

    public LayoutAlertDialogBinding binding;

    public OtpDialogPrompt(String message, CloseCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    /**
     * A prompt built this way has a null message and callback, so OK dismisses it directly.
     */
    public OtpDialogPrompt() {
        this(null, null);
    }

    public final LayoutAlertDialogBinding getBinding() {
        return this.binding;
    }

    public void setupViews() {
        this.getBinding().messageText.setText(message);
        // The button label comes from the R.string.ok resource and replaces whatever the layout
        // defines.
        this.getBinding().header.okButton.setText(getString(R.string.ok));
        this.getBinding().header.okButton.setOnClickListener(view -> onOkClicked(this, view));
    }

    public final void setBinding(LayoutAlertDialogBinding newBinding) {
        this.binding = newBinding;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored before setupViews, because setupViews reads it through getBinding.
        LayoutAlertDialogBinding newBinding = LayoutAlertDialogBinding.inflate(inflater, container, false);
        this.setBinding(newBinding);
        setupViews();
        return getBinding().getRoot();
    }


    @Override
    public void onStart() {
        // Set before super.onStart, because BasePrompt reads the ratios there.
        this.setSizeRatio(0.9F, -2.0F);
        super.onStart();
    }

}
