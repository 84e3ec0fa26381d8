// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): an error reported by the checkout.
package com.payu.base.models;

public class ErrorResponse {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
