// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// hides the page's progress bar once the page has loaded.
package webclient;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class PaymentChromeClient extends WebChromeClient {
    private final CFPaymentActivity activity;

    public PaymentChromeClient(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
