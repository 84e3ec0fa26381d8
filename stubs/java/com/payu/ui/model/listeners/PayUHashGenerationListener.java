// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): receives the
// hashes the app computed for the checkout.
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    void onHashGenerated(HashMap<String, String> map);
}
