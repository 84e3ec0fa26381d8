// Stand-in for the PayU India payment SDK (billing service, no public registry): turns the payment
// request into the form body posted to the gateway for one payment mode ("CC" card, "" net
// banking). Mandatory fields missing give an error result instead.
package com.payu.paymentparamhelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentPostParams {
    private final PaymentParams params;
    private final String paymentMode;

    public PaymentPostParams(PaymentParams params, String paymentMode) {
        this.params = params;
        this.paymentMode = paymentMode;
    }

    public PostData getPaymentPostParams() {
        // Only key, txnid, amount and hash are checked here; the SDK's PaymentPostParams also
        // rejects a request with no product info, first name, email, surl or furl.
        if (params == null || params.getKey() == null || params.getTxnId() == null || params.getAmount() == null
                || params.getHash() == null) {
            return new PostData(1, "ERROR", "Mandatory param key, txnid, amount or hash is missing");
        }
        StringBuilder body = new StringBuilder();
        add(body, "key", params.getKey());
        add(body, "txnid", params.getTxnId());
        add(body, "amount", params.getAmount());
        add(body, "productinfo", params.getProductInfo());
        add(body, "firstname", params.getFirstName());
        add(body, "email", params.getEmail());
        add(body, "phone", params.getPhone());
        add(body, "surl", params.getSurl());
        add(body, "furl", params.getFurl());
        add(body, "hash", params.getHash());
        add(body, "udf1", params.getUdf1());
        add(body, "udf2", params.getUdf2());
        add(body, "udf3", params.getUdf3());
        add(body, "udf4", params.getUdf4());
        add(body, "udf5", params.getUdf5());
        add(body, "user_credentials", params.getUserCredentials());
        if ("CC".equals(paymentMode)) {
            add(body, "pg", "CC");
            add(body, "bankcode", "CC");
            add(body, "ccnum", params.getCardNumber());
            add(body, "ccname", params.getNameOnCard());
            add(body, "ccexpmon", params.getExpiryMonth());
            add(body, "ccexpyr", params.getExpiryYear());
            add(body, "ccvv", params.getCvv());
            add(body, "store_card_token", params.getCardToken());
            add(body, "card_name", params.getCardName());
            add(body, "store_card", params.getStoreCard() == 1 ? "1" : null);
        } else {
            add(body, "pg", "NB");
            add(body, "bankcode", params.getBankCode());
        }
        return new PostData(0, "SUCCESS", body.toString());
    }

    private static void add(StringBuilder body, String name, String value) {
        if (value == null) {
            return;
        }
        try {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
