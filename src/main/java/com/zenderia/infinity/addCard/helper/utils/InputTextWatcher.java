/*
 * Passes the field's full text to a CardTextListener after every change and leaves the
 * before-change and on-change hooks empty.
 */
package com.zenderia.infinity.addCard.helper.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenderia.infinity.addCard.helper.interfaces.CardTextListener;

public final class InputTextWatcher implements TextWatcher {
   public CardTextListener callback;

   @Override
   public void afterTextChanged(Editable editable) {
      // An empty field reports the empty string, so listeners see a cleared field as well as typed
      // entries.
      if(editable.toString().length() > 0) {
         this.callback.onTextEntered(editable.toString());
      } else {
         this.callback.onTextEntered("");
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public InputTextWatcher(CardTextListener callback) {
      this.callback = callback;
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
