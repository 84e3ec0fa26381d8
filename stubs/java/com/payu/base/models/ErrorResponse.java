// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// an error the checkout reports.
package com.payu.base.models;

public class ErrorResponse {
    private String errorMessage;
    private Integer errorCode;

    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public Integer getErrorCode() { return errorCode; }
    public void setErrorCode(Integer errorCode) { this.errorCode = errorCode; }
}
