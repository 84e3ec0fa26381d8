// Stand-in for the PayU CheckoutPro UI's message model (billing service's SDK, no public registry), under the
// name the checkout imports: a message and the icon shown beside it.
package com.payu.ui.model.models;

public class d_2 {
    public final String a;
    public final Integer b;

    public d_2(String message, Integer iconRes) {
        this.a = message;
        this.b = iconRes;
    }
}
