// Stand-in for the belbevel card-payment SDK (billing service, no public registry): input checks.
package com.belbevel.android.payment.util;

public class Validation {
    public static boolean isNumericData(String data) {
        return data != null && data.matches("[0-9]+");
    }
}
