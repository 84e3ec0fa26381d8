/*
 * A WebView subclass that loads a hidden-input HTML form and lets native code call page functions
 * through evaluateJavascript. loadPaymentForm picks an endpoint from the form's "stage" entry and
 * reads a raw-resource template. It turns the map into hidden inputs, formats them into the
 * template and loads the result. triggerLogin and setCustomerID log through paymentEventLog before
 * calling the page, so setPaymentEventLog has to be called before them.
 */
package com.cashfree.pg.ui.web_checkout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.webkit.WebView;

import eventlog.PaymentEventLog;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import resources.RawRes;
import resources.StringRes;

public class CFWebView extends WebView {

    public String pageContent = "";
    public String loginId = "";
    public boolean actionTemplateAvailable;
    public PaymentEventLog paymentEventLog;

    public static void loadPaymentForm(CFWebView cfWebView, HashMap<String, String> form) {
        // Only the exact value "PROD" selects the production endpoint; a missing stage, null or
        // any other value falls back to the test endpoint.
        String endPoint = "PROD".equals(form.get("stage")) ? cfWebView.getContext().getText(StringRes.endpoint_prod).toString() :
                cfWebView.getContext().getText(StringRes.endpoint_test).toString();
        InputStream is = cfWebView.getResources().openRawResource(RawRes.cashfree_pay_form);
        StringBuilder formTemplate = new StringBuilder();
        // readLine drops line terminators, so the template lines are joined with no newlines; on a
        // read error the builder keeps whatever was read, possibly nothing.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String read;
            while ((read = br.readLine()) != null)
                formTemplate.append(read);
        } catch (IOException io) {
            // noop
        }
        StringBuilder params = new StringBuilder();
        // Each entry becomes one hidden input with key and value HTML-escaped, e.g. orderId=A&B
        // gives value="A&amp;B"; a null value becomes the text "null", and keys starting with
        // "_fb" are left out.
        for(String key : form.keySet()) {
            if (!key.startsWith("_fb")) {
                params.append(String.format(
                        "<input type=\"hidden\" name=\"%s\" value=\"%s\"/>",
                        TextUtils.htmlEncode(key),
                        TextUtils.htmlEncode(String.valueOf(form.get(key)))));
            }
        }
        // The fixed hideHeader and appVersion inputs are added after the map entries.
        params.append(String.format(
                "<input type=\"hidden\" name=\"%s\" value=\"%s\"/>",
                "hideHeader",
                "1"));
        params.append(String.format(
                "<input type=\"hidden\" name=\"%s\" value=\"%s\"/>",
                "appVersion",
                "1.7.8"));

        // The template's format specifiers get the endpoint, then the inputs markup; a literal
        // percent sign in the template must appear as %% or formatting fails.
        String formPage = String.format(formTemplate.toString(), endPoint, params.toString());
        new StringBuilder().append("Form ").append(formPage);
        cfWebView.loadDataWithBaseURL("", formPage, "text/html", Xml.Encoding.UTF_8.name(), "");
    }

    public void triggerLogin(String loginId) {
        paymentEventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.NB_LOGIN_TRIG, toString(), null);
        // JSONObject.quote turns the id into a quoted, escaped JavaScript string, e.g. a"b becomes
        // "a\"b", so it stays a single argument.
        evaluateJavascript(" loginTriggered(" + JSONObject.quote(loginId) + ");", null);
    }

    /**
     * Does nothing when the first argument is empty; it must not be null, since isEmpty is called
     * on it directly.
     */
    public void setCustomerID(String isRememberCustomerId, String customerId) {
        if (!isRememberCustomerId.isEmpty()) {
            paymentEventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.SET_SAVED_CUST_ID, toString(), null);
            evaluateJavascript("" +
                    " handleCustId(" + JSONObject.quote(isRememberCustomerId) + ", " + JSONObject.quote(customerId) + ");", null);
        }
    }

    public CFWebView(Context context) {
        super(context);
    }

    public CFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the value it stored so the call can be used inline as a condition.
     */
    public static boolean setActionTemplateAvailable(CFWebView cfWebView, boolean isActionAvailable) {
        cfWebView.actionTemplateAvailable = isActionAvailable;
        return isActionAvailable;
    }

    public boolean isActionTemplateAvailable() {
        new StringBuilder().append("actionTemplateAvailable :").append(this.actionTemplateAvailable);
        return this.actionTemplateAvailable;
    }

    public void setPaymentEventLog(PaymentEventLog paymentEventLog) {
        this.paymentEventLog = paymentEventLog;
    }
}
