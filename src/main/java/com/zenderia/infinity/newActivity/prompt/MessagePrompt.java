/*
 * Shows a message with a single OK button and reports the click to a DialogCloseListener. The
 * message and listener are passed to the constructor and kept in fields. setupViews reads them
 * once onCreateView has inflated the binding. onStart requests 0.9 of the screen width with
 * wrapped height before BasePrompt applies the size. Because BasePrompt makes the dialog
 * non-cancelable, the OK button wired here is the only user action this class offers.
 */
package com.zenderia.infinity.newActivity.prompt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderia.infinity.R;
import com.zenderia.infinity.databinding.LayoutAlertDialogBinding;
import com.zenderia.infinity.newActivity.interfaces.DialogCloseListener;

public final class MessagePrompt extends BasePrompt {
   /**
    * The message is held in a field rather than in the fragment arguments.
    */
   private final String message;
   private final DialogCloseListener listener;
   public LayoutAlertDialogBinding binding;

   public MessagePrompt(String message, DialogCloseListener listener) {
      this.message = message;
      this.listener = listener;
   }

   /**
    * This gives null until onCreateView has set the binding.
    */
   public final LayoutAlertDialogBinding getBinding() {
      LayoutAlertDialogBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         return null;
      }
   }

   public final void setBinding(LayoutAlertDialogBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.setBinding(LayoutAlertDialogBinding.inflate(inflater, container, false));
      this.setupViews();
      return this.getBinding().getRoot();
   }

   public void setupViews() {
      this.getBinding().messageText.setText(this.message);
      this.getBinding().header.okButton.setText(this.getString(R.string.ok));
      this.getBinding().header.okButton.setOnClickListener((v) -> {
         onOkClicked(this, v);
      });
   }

   private static final void onOkClicked(MessagePrompt prompt, View it) {
      // Clicking OK only notifies the listener. The prompt does not dismiss itself here, so
      // closing it is left to the listener's onClose.
      prompt.listener.onClose();
   }

   @Override
   public void onStart() {
      this.setDialogSize(0.9F, -2.0F);
      // The size is stored before super.onStart because BasePrompt reads the ratios there.
      super.onStart();
   }
}
