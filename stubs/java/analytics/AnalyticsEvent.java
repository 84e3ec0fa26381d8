// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// event and payment-status names. Also imported as util.AnalyticsEvent (TxStatus there), pointed here.
package analytics;

public class AnalyticsEvent {
    public enum PaymentStatus { SUCCESS, FAILED, CANCELLED, PENDING, INCOMPLETE }

    /** Screen events, and the payment statuses that sendEventLog reports under the same names. */
    public enum AnalyticsEventType {
        SUCCESS, FAILED, CANCELLED, PENDING, INCOMPLETE,
        WEBVIEW_CHECKOUT_OPENED, ACTION_TEMP_REQUEST, WEB_UPI_VERIFY_TRIGGERED, NAV_BACK_PRESS, NAV_BACK_EXIT,
        NB_LOGIN_TRIG, SET_SAVED_CUST_ID, CUST_ID_RESTORED, CUST_ID_SAVED, CUST_ID_CLEAR, CUST_ID_UI_SHOWN,
        OTP_UI_SHOWN, OTP_RECEIVED, OTP_UI_SUBMITTED, OTP_UI_CANCELLED,
        AMAZON_PAY_OPENED, GPAY_OPENED, GPAY_ERROR, PHONEPE_OPENED, UPI_APP_OPENED, UPI_LIST_OPENED,
        REDIRECT_OUTSIDE_THE_APP, REDIRECT_BACK_TO_APP
    }
}
