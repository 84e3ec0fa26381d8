// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// its layout id table, pointed at the app's R (also imported as res.LayoutRes, pointed here).
package resources;

import com.zenderia.infinity.R;

public final class LayoutRes {
    public static final int activity_cashfree_payment = R.layout.activity_cashfree_payment;
    public static final int activity_cf_upi_simulator = R.layout.activity_cf_upi_simulator;
    public static final int activity_cfupipayment = R.layout.activity_cfupipayment;
    public static final int cf_bottomsheet_layout = R.layout.cf_bottomsheet_layout;
    public static final int cf_simulator_bottomsheet_layout = R.layout.cf_simulator_bottomsheet_layout;
    public static final int fragment_cf_customer_id = R.layout.fragment_cf_customer_id;
    public static final int fragment_cf_otp = R.layout.fragment_cf_otp;
}
