// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// its id id table, pointed at the app's R (also imported as res.IdRes, pointed here).
package resources;

import com.zenderia.infinity.R;

public final class IdRes {
    public static final int amount = R.id.amount;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int btn_failure = R.id.btn_failure;
    public static final int btn_success = R.id.btn_success;
    public static final int cancel_button = R.id.cancel_button;
    public static final int cf_toolbar = R.id.cf_toolbar;
    public static final int continue_btn = R.id.continue_btn;
    public static final int listViewBtmSheet = R.id.listViewBtmSheet;
    public static final int loader = R.id.loader;
    public static final int notifTV = R.id.notifTV;
    public static final int otpET = R.id.otpET;
    public static final int payment_mode = R.id.payment_mode;
    public static final int progress_web_view = R.id.progress_web_view;
    public static final int remember_cb = R.id.remember_cb;
    public static final int topLabel = R.id.topLabel;
    public static final int web_view_main = R.id.web_view_main;
    public static final int cf_amount_text = R.id.cf_amount_text;
    public static final int cf_order_id_text = R.id.cf_order_id_text;
}
