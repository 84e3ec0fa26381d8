/*
 * Reformats a card-number field as the user types. After each edit it strips every non-digit,
 * groups up to 16 digits in fours separated by spaces, writes that back into the field and reports
 * the digits without spaces to the listener. The stored formattedText lets it ignore the change
 * event raised by its own write-back.
 */
package app.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import ce.TextChangeListener;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardNumberFormatter implements TextWatcher {
    public static final CardNumberFormatter.Companion Companion = new CardNumberFormatter.Companion(null);
    /**
     * Matches any single character that is not a digit.
     */
    public static final Regex CARD_NUMBER_REGEX = new Regex("[^\\d]");
    public TextChangeListener listener;
    public String formattedText;

    public CardNumberFormatter(TextChangeListener listener) {
        this.listener = listener;
        this.formattedText = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again; when the text already equals
        // formattedText the call returns at once, which stops the loop.
        if (!Intrinsics.areEqual(s.toString(), this.formattedText)) {
            String numberWithFormatting = s.toString();
            String rawCardNumberWithout = CARD_NUMBER_REGEX.replace(numberWithFormatting, "");
            // Past 16 digits, formattedText keeps its old value, so the field is reset to the last
            // accepted text. Example: typing a 17th digit restores the previous 16.
            if (rawCardNumberWithout.length() <= 16) {
                // Digits grouped in blocks of four, separated by spaces.
                this.formattedText = CollectionsKt.joinToString(StringsKt.chunked(rawCardNumberWithout, 4), " ", "", "", -1, "...", null);
                // Clears any input filters so they cannot block or trim the replace below.
                s.setFilters(new InputFilter[0]);
            }

            int length = s.length();
            String formatted = this.formattedText;
            s.replace(0, length, formatted, 0, formatted.length());
            // Example: '4111111122' becomes '4111 1111 22' in the field, and the listener receives
            // '4111111122'.
            this.listener.onTextChange(StringsKt.replace(s.toString(), " ", "", false));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
