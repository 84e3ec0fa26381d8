// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): a wallet-link (authorization)
// request: merchant id and PKCE code challenge. Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

public class AmazonPayAuthorizationRequest {
    private final String merchantId;
    private final String codeChallenge;

    public AmazonPayAuthorizationRequest(String merchantId, String codeChallenge) {
        this.merchantId = merchantId;
        this.codeChallenge = codeChallenge;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }
}
