// Stand-in for the belbevel payment SDK's checkout model (billing service, no public registry): the request the
// caller fills (merchant, transaction, consumer, cart) and the result the payment screen returns under
// "checkoutData". Called members only.
package com.belbevel.android.payment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Checkout implements Serializable {
    private final MerchantRequestPayload merchantRequestPayload = new MerchantRequestPayload();
    private final MerchantResponsePayload merchantResponsePayload = new MerchantResponsePayload();

    public MerchantRequestPayload getMerchantRequestPayload() { return merchantRequestPayload; }
    public MerchantResponsePayload getMerchantResponsePayload() { return merchantResponsePayload; }

    public void setMerchantIdentifier(String v) { merchantRequestPayload.merchantIdentifier = v; }
    public void setTransactionIdentifier(String v) { merchantRequestPayload.transaction.identifier = v; }
    public void setTransactionReference(String v) { merchantRequestPayload.transaction.reference = v; }
    public void setTransactionType(String v) { merchantRequestPayload.transaction.type = v; }
    public void setTransactionSubType(String v) { merchantRequestPayload.transaction.subType = v; }
    public void setTransactionCurrency(String v) { merchantRequestPayload.transaction.currency = v; }
    public void setTransactionAmount(String v) { merchantRequestPayload.transaction.amount = v; }
    public void setTransactionDateTime(String v) { merchantRequestPayload.transaction.dateTime = v; }
    public void setConsumerIdentifier(String v) { merchantRequestPayload.consumer[0] = v; }
    public void setConsumerEmailID(String v) { merchantRequestPayload.consumer[1] = v; }
    public void setConsumerMobileNumber(String v) { merchantRequestPayload.consumer[2] = v; }
    public void setConsumerAccountNo(String v) { merchantRequestPayload.consumer[3] = v; }

    /** One cart line: item, amount, surcharge, discount, then four reference fields. */
    public void addCartItem(String identifier, String amount, String surcharge, String discount, String... references) {
        merchantRequestPayload.cart.add(identifier + " " + amount + " " + surcharge + " " + discount + " " + String.join(",", references));
    }

    public static class MerchantRequestPayload implements Serializable {
        private String merchantIdentifier;
        private final Transaction transaction = new Transaction();
        private final String[] consumer = new String[4];
        private final List<String> cart = new ArrayList<>();

        public Transaction getTransaction() { return transaction; }

        @Override
        public String toString() {
            return "merchant " + merchantIdentifier + ", transaction " + transaction.identifier + " " + transaction.type + "/"
                    + transaction.subType + " " + transaction.amount + " " + transaction.currency + ", cart " + cart;
        }
    }

    public static class Transaction implements Serializable {
        private String identifier, reference, type, subType, currency, amount, dateTime;

        public String getType() { return type; }
        public String getSubType() { return subType; }
    }

    public static class MerchantResponsePayload implements Serializable {
        private String merchantTransactionIdentifier;
        private final PaymentMethod paymentMethod = new PaymentMethod();

        public String getMerchantTransactionIdentifier() { return merchantTransactionIdentifier; }
        public PaymentMethod getPaymentMethod() { return paymentMethod; }
    }

    public static class PaymentMethod implements Serializable {
        private String bankSelectionCode, instrumentAliasName, token;
        private final PaymentTransaction paymentTransaction = new PaymentTransaction();

        public PaymentTransaction getPaymentTransaction() { return paymentTransaction; }
        public String getBankSelectionCode() { return bankSelectionCode; }
        public String getInstrumentAliasName() { return instrumentAliasName; }
        public String getToken() { return token; }
    }

    public static class PaymentTransaction implements Serializable {
        private String dateTime, identifier, statusCode, statusMessage, errorMessage, amount, bankReferenceIdentifier,
                refundIdentifier, balanceAmount;
        private final Instruction instruction = new Instruction();

        public String getDateTime() { return dateTime; }
        public String getIdentifier() { return identifier; }
        public String getStatusCode() { return statusCode; }
        public String getStatusMessage() { return statusMessage; }
        public String getErrorMessage() { return errorMessage; }
        public String getAmount() { return amount; }
        public String getBankReferenceIdentifier() { return bankReferenceIdentifier; }
        public String getRefundIdentifier() { return refundIdentifier; }
        public String getBalanceAmount() { return balanceAmount; }
        public Instruction getInstruction() { return instruction; }
    }

    /** A standing instruction (mandate) set up with the payment. */
    public static class Instruction implements Serializable {
        private String id, statusCode, errorcode;

        public String getId() { return id; }
        public String getStatusCode() { return statusCode; }
        public String getErrorcode() { return errorcode; }
    }
}
