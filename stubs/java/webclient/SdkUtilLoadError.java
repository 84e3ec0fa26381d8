// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// without the SDK's helper script (fetch failed): the order form is posted to the payment page, action templates off.
package webclient;

import callback.ResponseErrorCallback;

import com.cashfree.pg.ui.web_checkout.CFWebView;

import java.util.HashMap;

public class SdkUtilLoadError implements ResponseErrorCallback {
    private final CFWebView webView;
    private final HashMap<String, String> params;

    public SdkUtilLoadError(CFWebView webView, HashMap<String, String> params) {
        this.webView = webView;
        this.params = params;
    }

    @Override
    public void onError(String message) {
        CFWebView.setActionTemplateAvailable(webView, false);
        CFWebView.loadPaymentForm(webView, params);
    }
}
