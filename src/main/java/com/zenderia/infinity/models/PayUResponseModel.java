/*
 * Plain data holder for six string fields that Gson maps through their serialized names. The
 * accessors pass values through with no validation or conversion.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response for PayU transaction.
 *
 */

public class PayUResponseModel {

    /**
     * Every value stays a raw string, including status and addedon, so callers must compare or
     * parse them themselves.
     */
    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("mode")
    String mode;

    @Expose
    @SerializedName("status")
    String status;

    @Expose
    @SerializedName("txnid")
    String txnid;

    @Expose
    @SerializedName("addedon")
    String addedon;


    /**
     * field9 is copied verbatim from the JSON key of the same name, and nothing here interprets
     * its content.
     */
    @Expose
    @SerializedName("field9")
    String field9;

    public String getAddedon() {
        return addedon;
    }

    public String getField9() {
        return field9;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public void setField9(String field9) {
        this.field9 = field9;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }
}
