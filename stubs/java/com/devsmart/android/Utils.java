/* Stand-in for com.devsmart.android.Utils (devsmart android utilities, never published to a registry):
 * the amount formatting the app calls. */
package com.devsmart.android;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {
    /** "299" or "299.5" -> "299.00" / "299.50"; text that is no number is returned unchanged. */
    public static String formatAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return amount;
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
