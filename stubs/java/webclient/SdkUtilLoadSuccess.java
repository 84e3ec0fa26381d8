// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// with the SDK's helper script fetched: the order form is posted to the payment page, action templates (OTP, customer id) on.
package webclient;

import callback.ResponseSuccessCallback;

import com.cashfree.pg.ui.web_checkout.CFWebView;

import java.util.HashMap;

public class SdkUtilLoadSuccess implements ResponseSuccessCallback {
    private final CFWebView webView;
    private final HashMap<String, String> params;

    public SdkUtilLoadSuccess(CFWebView webView, HashMap<String, String> params) {
        this.webView = webView;
        this.params = params;
    }

    @Override
    public void onSuccess(String response) {
        CFWebView.setActionTemplateAvailable(webView, true);
        CFWebView.loadPaymentForm(webView, params);
    }
}
