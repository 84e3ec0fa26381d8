// Stand-in for the Amazon Pay SDK's browser strategy interface (no registry serves it), implemented by
// the tree's CustomTabsBrowser and ExternalBrowser.
package com.amazon.android.apay.commonlibrary.browsinglib.browsing;

import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

public interface BrowsingStrategy {
    void launch(BrowsingRequest request) throws AmazonPayError;
}
