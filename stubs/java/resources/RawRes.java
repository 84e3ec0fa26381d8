// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// its raw id table, pointed at the app's R (also imported as res.RawRes, pointed here).
package resources;

import com.zenderia.infinity.R;

public final class RawRes {
    public static final int cashfree_pay_form = R.raw.cashfree_pay_form;
}
