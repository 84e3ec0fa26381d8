// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// hides the loader once the payment page has finished loading.
package webclient;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;
import com.cashfree.pg.ui.web_checkout.CFWebView;

import resources.IdRes;

public class PaymentWebViewClient extends WebViewClient {
    private final CFPaymentActivity activity;

    public PaymentWebViewClient(CFWebView webView, CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.findViewById(IdRes.loader).setVisibility(View.GONE);
    }
}
