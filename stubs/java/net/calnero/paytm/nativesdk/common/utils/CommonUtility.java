// Stand-in for CommonUtility of the Paytm native SDK (renamed vendor package; no registry serves it),
// under the member names the tree calls: b() makes a session id, h(amount) formats an amount
// ("0" for zero, else the plain decimal, as MerchantHelperImpl's getAmount documents).
package net.calnero.paytm.nativesdk.common.utils;

import java.math.BigDecimal;
import java.util.UUID;

public class CommonUtility {
    public static String b() {
        return UUID.randomUUID().toString();
    }

    public static String h(double amount) {
        if (amount == 0) {
            return "0";
        }
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
