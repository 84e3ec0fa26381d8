// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// UPI apps whose answer tells a cancel apart from a failure, and the transaction ids they send on cancel.
package upiapps;

import java.util.Arrays;
import java.util.List;

public class UpiAppLists {
    public static final List<String> supportedApps = Arrays.asList("com.phonepe.app", "net.one97.paytm",
            "com.google.android.apps.nbu.paisa.user", "in.org.npci.upiapp");
    public static final List<String> cancelTxnIds = Arrays.asList("", "null", "na");
}
