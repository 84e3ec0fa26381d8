/*
 * Stores the merchant and order data for one payment in a lazily created shared instance: ids,
 * tokens, the amount and feature flags. initOrder or initMerchant fill the core fields in one
 * call, and the setters change single ones. getAmount turns the stored amount text back into a
 * two-decimal string. clearInstance empties some fields and drops the shared reference, so the
 * next getInstance returns a blank object.
 */
package net.calnero.paytm.nativesdk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.calnero.paytm.nativesdk.common.utils.CommonUtility;

public class MerchantBL {

    private static MerchantBL instance;
    private String callBackUrl;
    private String orderId;
    private String mobileNumber;
    private String ssoToken;
    private String customerId;
    private String authentication;
    private String mid;
    private String ssoTokenAlt;
    private String token;
    private String amount;
    private double amountValue;
    private String merchantKey;
    private boolean appInvoke;
    private boolean transparentAppInvoke;
    private boolean paytmAssistEnabled = false;
    private boolean aoaEnabled = false;
    private boolean fixedAmount;

    public static MerchantBL getInstance() {

        if (instance == null) {
            instance = new MerchantBL();
        }
        return instance;
    }

    /**
     * Parses the stored amount text and reformats it, so "12.5" gives "12.50". A null or
     * unparsable amount is caught and yields "0.0", while a stored zero goes through formatAmount
     * and yields "0".
     */
    public String getAmount() {
        try {
            return formatAmount(Double.valueOf(amount));
        } catch (Exception ex) {
            return "0.0";
        }
    }

    public String formatAmount(double value) {
        // Zero returns "0" before any formatting, unlike other whole numbers.
        if (value == 0.0)
            return "0";


        DecimalFormat decimalFormat;
        try {

            // Both branches build the same "#0.00" format with US symbols. The dot is therefore
            // the separator and there are always two fraction digits: 7 gives "7.00" and 3.14159
            // gives "3.14".
            if (value == Math.floor(value) && !Double.isInfinite(value)) {
                decimalFormat = new DecimalFormat("#0.00",
                        new DecimalFormatSymbols(Locale.US));
            } else {
                decimalFormat = new DecimalFormat("#0.00",
                        new DecimalFormatSymbols(Locale.US));
            }
            // With at least two fraction digits the separator is printed anyway, and the pattern
            // has no grouping, so the comma removal finds nothing to strip.
            decimalFormat.setDecimalSeparatorAlwaysShown(false);
            return decimalFormat.format(value).replace(",", "");
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getMid() {
        return mid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public boolean isAppInvoke() {
        return appInvoke;
    }

    public boolean isPaytmAssistEnabled() {
        return paytmAssistEnabled;
    }

    public boolean isAoaEnabled() {
        return aoaEnabled;
    }

    public boolean isTransparentAppInvoke() {
        return transparentAppInvoke;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Sets ssoToken but not orderId, token or fixedAmount. The amount is kept twice: as the raw
     * double, and as the text from CommonUtility.h that getAmount later parses.
     */
    public void initOrder(double amountValue, String mId, String merchantKey, String ssoToken) {
        this.mid = mId;
        this.merchantKey = merchantKey;
        this.amountValue = amountValue;
        this.amount = CommonUtility.h(amountValue);
        this.ssoToken = ssoToken;
    }

    /**
     * Unlike initOrder, this sets the transaction token, the fixed-amount flag and the order id,
     * and it leaves ssoToken unchanged.
     */
    public void initMerchant(String token, boolean isClosed, double amount, String orderId, String mId, String merchantKey) {
        this.token = token;
        this.fixedAmount = isClosed;
        this.orderId = orderId;
        this.mid = mId;
        this.merchantKey = merchantKey;
        this.amountValue = amount;
        this.amount = CommonUtility.h(amountValue);
    }


    public void setPaytmAssistEnabled(boolean paytmAssistEnabled) {
        this.paytmAssistEnabled = paytmAssistEnabled;
    }

    /**
     * Nulls four fields on the current object, then the static reference. Fields such as mid,
     * token and amount stay on this object for anyone still holding it.
     */
    public void clearInstance() {
        authentication = null;
        ssoTokenAlt = null;
        customerId = null;
        mobileNumber = null;
        instance = null;
    }

    public void setTxnToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }


}
