/*
 * Holds a wallet instant-recharge reply: result type, code and description, plus a nested Result
 * with payment details such as amount, merchant, gateway token, salt key and subscriber
 * identifiers. Gson fills it from JSON, and four of the Result fields also have setters, so those
 * values can be replaced after the reply is read.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletInstantRechargeApiResponse {

    @SerializedName("ResultType")
    @Expose
    private long resultType;
    @SerializedName("ResultCode")
    @Expose
    private long resultCode;
    @SerializedName("ResultDesc")
    @Expose
    private String resultDesc;
    /**
     * Null when the reply has no Result object, so check it before reading any payment field.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public long getResultType() {
        return resultType;
    }

    public static class Result {

        @SerializedName("VendorID")
        @Expose
        private long vendorId;
        /**
         * Amount is a whole-number long: a JSON value such as 10.5 fails deserialization, while
         * 10.0 reads as 10.
         */
        @SerializedName("Amount")
        @Expose
        private long amount;
        @SerializedName("BizOperationType")
        @Expose
        private long bizOperationType;
        @SerializedName("MerchantID")
        @Expose
        private String merchantId;
        @SerializedName("OnBehalfID")
        @Expose
        private long onBehalfId;
        @SerializedName("PGToken")
        @Expose
        private String pgToken;
        /**
         * PayMode is an Object, so its Java type follows the JSON value: String, Double, map, list
         * or null.
         */
        @SerializedName("PayMode")
        @Expose
        private Object payMode;
        @SerializedName("ProductType")
        @Expose
        private long productType;
        @SerializedName("RechargeFormNo")
        @Expose
        private String rechargeFormNo;
        @SerializedName("SMSID")
        @Expose
        private long smsId;
        @SerializedName("SaltKey")
        @Expose
        private String saltKey;
        @SerializedName("SerialNo")
        @Expose
        private long serialNo;
        @SerializedName("UserID")
        @Expose
        private long userId;
        @SerializedName("VCNo")
        @Expose
        private String vcNo;

        @SerializedName("paymentGatewayBank")
        @Expose
        private String paymentGatewayBank;

        public long getAmount() {
            return amount;
        }

        public long getBizOperationType() {
            return bizOperationType;
        }

        public String getMerchantID() {
            return merchantId;
        }

        public long getOnBehalfID() {
            return onBehalfId;
        }

        public String getPGToken() {
            return pgToken;
        }

        public Object getPayMode() {
            return payMode;
        }

        public String getPaymentGatewayBank() {
            return paymentGatewayBank;
        }

        public long getProductType() {
            return productType;
        }

        public String getRechargeFormNo() {
            return rechargeFormNo;
        }

        public long getSerialNo() {
            return serialNo;
        }

        public long getUserID() {
            return userId;
        }

        public long getVendorId() {
            return vendorId;
        }

        public String getsKey() {
            return saltKey;
        }

        public long getsMSID() {
            return smsId;
        }

        public String getvCNo() {
            return vcNo;
        }

        /**
         * These four setters overwrite values that Gson filled, so callers can replace the
         * merchant, token, bank and salt key on a parsed reply.
         */
        public void setMerchantID(String merchantID) {
            this.merchantId = merchantID;
        }

        public void setPGToken(String pgToken) {
            this.pgToken = pgToken;
        }

        public void setPaymentGatewayBank(String paymentGatewayBank) {
            this.paymentGatewayBank = paymentGatewayBank;
        }

        public void setsKey(String saltKey) {
            this.saltKey = saltKey;
        }

    }

}
