// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// what an option's icon is looked up by.
package com.payu.base.models;

public class ImageParam {
    private final PaymentOption paymentOption;
    private final boolean isCardScheme;
    private final int defaultDrawable;
    private final String imageKey;

    public ImageParam(PaymentOption paymentOption, boolean isCardScheme, int defaultDrawable, String imageKey) {
        this.paymentOption = paymentOption;
        this.isCardScheme = isCardScheme;
        this.defaultDrawable = defaultDrawable;
        this.imageKey = imageKey;
    }

    public ImageParam(PaymentOption paymentOption, boolean isCardScheme, int defaultDrawable) {
        this(paymentOption, isCardScheme, defaultDrawable, null);
    }

    public PaymentOption getPaymentOption() { return paymentOption; }
    public boolean isCardScheme() { return isCardScheme; }
    public int getDefaultDrawable() { return defaultDrawable; }
    public String getImageKey() { return imageKey; }
}
