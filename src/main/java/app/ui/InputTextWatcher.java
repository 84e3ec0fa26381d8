package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import ce.TextChangeListener;

public final class InputTextWatcher implements TextWatcher {
   public TextChangeListener callback;

   @Override
   public void afterTextChanged(Editable editable) {
      // Fires on every edit, including clearing the field, which reports an empty string. The
      // callback must be set before the first edit.
      if(editable.toString().length() > 0) {
         this.callback.onTextChange(editable.toString());
      } else {
         this.callback.onTextChange("");
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public InputTextWatcher(TextChangeListener callback) {
      this.callback = callback;
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
