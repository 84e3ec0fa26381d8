// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// its string id table, pointed at the app's R (also imported as res.StringRes, pointed here).
package resources;

import com.zenderia.infinity.R;

public final class StringRes {
    public static final int endpoint_amazon_init_prod = R.string.endpoint_amazon_init_prod;
    public static final int endpoint_amazon_init_test = R.string.endpoint_amazon_init_test;
    public static final int endpoint_prod = R.string.endpoint_prod;
    public static final int endpoint_test = R.string.endpoint_test;
}
