/*
 * Keeps a card number field grouped in fours while it is edited, so typed "41111" becomes "4111
 * 1", and passes only the digits to the listener after each change.
 */
package com.zenderia.infinity.addCard.helper.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.zenderia.infinity.addCard.helper.interfaces.CardTextListener

class CardNumberWatcher(private val callback: CardTextListener) : TextWatcher {
    private var formattedText = ""

    override fun afterTextChanged(s: Editable) {
        // Writing the text back calls this method again; the text then equals formattedText, which
        // stops the repeat.
        if (s.toString() != formattedText) {
            val digitsOnly = s.toString().replace(digitOnlyRegex, "")
            // Past 16 digits formattedText keeps its previous value, so writing it back undoes the
            // extra digit.
            if (digitsOnly.length <= 16) {
                formattedText = digitsOnly.chunked(4).joinToString(" ")
                s.filters = arrayOfNulls<InputFilter>(0)
            }
            s.replace(0, s.length, formattedText)
            callback.onTextEntered(s.toString().replace(" ", ""))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        private val digitOnlyRegex = Regex("[^\\d]")
    }
}
