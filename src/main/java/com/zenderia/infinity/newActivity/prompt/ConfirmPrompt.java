/*
 * Shows a dialog with one message, an OK button and a close view, and either button only dismisses
 * it. The message travels in the fragment arguments under "message". setupViews reads it back when
 * onCreateView inflates the binding. onStart picks a width of 0.9 of the screen with wrapped
 * height before BasePrompt applies it. Prompts built with the no-argument constructor have no
 * arguments, so requireArguments in setupViews throws IllegalStateException unless arguments are
 * set before the view is created.
 */
package com.zenderia.infinity.newActivity.prompt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderia.infinity.R;
import com.zenderia.infinity.databinding.NtoDialogBinding;

import java.util.Locale;

public final class ConfirmPrompt extends BasePrompt {
   public NtoDialogBinding binding;

   /**
    * A public no-argument constructor is what the fragment framework uses when it recreates the
    * prompt. The saved arguments are restored onto that instance.
    */
   public ConfirmPrompt() {
   }

   /**
    * The message is kept in the arguments, so a prompt the framework recreates shows it again.
    */
   public ConfirmPrompt(String message) {
      Bundle arguments = new Bundle();
      arguments.putString("message", message);
      this.setArguments(arguments);
   }

   /**
    * Returns the field whether or not it is set, so callers get null before onCreateView has run.
    */
   public final NtoDialogBinding getBinding() {
      NtoDialogBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         return null;
      }
   }

   public final void setBinding(NtoDialogBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passing false for attachToRoot leaves the root unattached. The fragment returns it and the
      // dialog attaches it.
      this.setBinding(NtoDialogBinding.inflate(inflater, container, false));
      this.setupViews();
      return this.getBinding().getRoot();
   }

   public void setupViews() {
      // Uppercasing with Locale.ROOT keeps the result the same across device languages, which
      // avoids rules such as Turkish dotted and dotless I.
      String okText = this.getString(R.string.ok).toUpperCase(Locale.ROOT);
      this.getBinding().buttonLayout.okButton.setText(okText);
      this.getBinding().buttonLayout.okButton.setOnClickListener((v) -> {
         onOkClicked(this, v);
      });
      // The view is hidden, then shown again once the message is set.
      this.getBinding().tvNtoDescription.setVisibility(View.GONE);
      this.getBinding().crossView.setOnClickListener((v) -> {
         onCloseClicked(this, v);
      });
      // A missing "message" key gives null, which the TextView shows as empty text.
      this.getBinding().tvNtoDescription.setText(this.requireArguments().getString("message"));
      this.getBinding().tvNtoDescription.setVisibility(View.VISIBLE);
   }

   /**
    * OK and close both just dismiss, and no result is reported to the caller.
    */
   private static final void onOkClicked(ConfirmPrompt prompt, View it) {
      prompt.dismiss();
   }

   private static final void onCloseClicked(ConfirmPrompt prompt, View it) {
      prompt.dismiss();
   }

   @Override
   public void onStart() {
      // Setting the size before super.onStart matters because BasePrompt applies the stored ratios
      // inside onStart. For example, 0.9 of a 1080-pixel screen is 972 pixels.
      this.setDialogSize(0.9F, -2.0F);
      super.onStart();
   }
}
