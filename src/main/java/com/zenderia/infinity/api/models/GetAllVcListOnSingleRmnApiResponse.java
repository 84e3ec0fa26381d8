/*
 * Models a reply holding an ErrorCode, an ErrorMsg and a list of VC entries. Each Result entry
 * holds address, connection type, customer id, location, op type, status, subscriber name, row id,
 * SMSId and VCNo for one connection. Gson fills it and the getters only read it.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllVcListOnSingleRmnApiResponse {

    @Expose
    @SerializedName("ErrorCode")
    private long errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    /**
     * This key is the lower-case result, unlike the capitalised keys elsewhere; a reply using
     * Result would leave the list null.
     */
    @Expose
    @SerializedName("result")
    private List<Result> results;

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<Result> getResult() {
        return results;
    }

    public static class Result {

        @Expose
        @SerializedName("Address")
        private String address;
        @Expose
        @SerializedName("ConnectionType")
        private String connectionType;
        @Expose
        @SerializedName("D2HCustomerID")
        private long d2hCustomerId;
        @Expose
        @SerializedName("Location")
        private String location;
        @Expose
        @SerializedName("OpType")
        private long opType;
        /**
         * SMSId is a double, so getsMSId yields values such as 12345.0 when turned into text, and
         * ids above 2^53 lose exact digits. Convert with care before reusing it as an id.
         */
        @Expose
        @SerializedName("SMSId")
        private double smsId;
        /**
         * status, like SMSId and result, uses its own key casing, and Gson matches keys
         * case-sensitively.
         */
        @Expose
        @SerializedName("status")
        private long status;
        @Expose
        @SerializedName("SubscriberName")
        private String subscriberName;
        @Expose
        @SerializedName("SubsMobileDetRowId")
        private long subsMobileDetRowId;
        @Expose
        @SerializedName("VCNo")
        private String vcNo;

        public String getAddress() {
            return address;
        }

        public String getConnectionType() {
            return connectionType;
        }

        public long getD2HCustomerID() {
            return d2hCustomerId;
        }

        public String getLocation() {
            return location;
        }

        public long getOpType() {
            return opType;
        }

        public long getStatus() {
            return status;
        }

        public long getSubsMobileDetRowId() {
            return subsMobileDetRowId;
        }

        public String getSubscriberName() {
            return subscriberName;
        }

        public double getsMSId() {
            return smsId;
        }

        public String getvCNo() {
            return vcNo;
        }

    }

}
