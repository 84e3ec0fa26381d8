// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): the payment
// request handed to the checkout, built with its Builder.
package com.payu.base.models;

public class PayUPaymentParams {
    private String amount, productInfo, key, phone, transactionId, firstName, surl, furl, email, userCredential;
    private boolean isProduction;
    private java.util.HashMap<String, Object> additionalParams = new java.util.HashMap<>();
    private PayUSIParams payUSIParams;

    public String getAmount() { return amount; }
    public String getPhone() { return phone; }
    public String getKey() { return key; }
    public String getProductInfo() { return productInfo; }
    public String getFirstName() { return firstName; }
    public String getEmail() { return email; }
    public String getSurl() { return surl; }
    public String getFurl() { return furl; }
    public String getUserCredential() { return userCredential; }
    public boolean isProduction() { return isProduction; }
    public String getTransactionId() { return transactionId; }
    public java.util.HashMap<String, Object> getAdditionalParams() { return additionalParams; }
    public PayUSIParams getPayUSIParams() { return payUSIParams; }

    public static class Builder {
        private final PayUPaymentParams params = new PayUPaymentParams();

        public Builder setAmount(String v) { params.amount = v; return this; }
        public Builder setIsProduction(boolean v) { params.isProduction = v; return this; }
        public Builder setProductInfo(String v) { params.productInfo = v; return this; }
        public Builder setKey(String v) { params.key = v; return this; }
        public Builder setPhone(String v) { params.phone = v; return this; }
        public Builder setTransactionId(String v) { params.transactionId = v; return this; }
        public Builder setFirstName(String v) { params.firstName = v; return this; }
        public Builder setSurl(String v) { params.surl = v; return this; }
        public Builder setFurl(String v) { params.furl = v; return this; }
        public Builder setEmail(String v) { params.email = v; return this; }
        public Builder setUserCredential(String v) { params.userCredential = v; return this; }
        public Builder setAdditionalParams(java.util.HashMap<String, Object> v) { params.additionalParams = v; return this; }
        public Builder setPayUSIParams(PayUSIParams v) { params.payUSIParams = v; return this; }

        public PayUPaymentParams build() {
            return params;
        }
    }
}
