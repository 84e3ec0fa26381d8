/*
 * Gson model for a Paytm transaction result keyed by the gateway's upper-case names, with getters
 * and setters named after those keys. Every field starts with a default, so a reply missing a key
 * leaves an empty string rather than null, and a missing RESPMSG reads as "Failed".
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmResponse {

    @Expose
    @SerializedName("GATEWAYNAME")
    String gatewayName = "";

    @Expose
    @SerializedName("TXNDATE")
    String txnDate = "";

    @Expose
    @SerializedName("STATUS")
    String status = "";

    /**
     * This default holds until a response supplies a message; an explicit JSON null still replaces
     * it with null.
     */
    @Expose
    @SerializedName("RESPMSG")
    String respMsg = "Failed";

    @Expose
    @SerializedName("ORDERID")
    String orderId = "";

    @Expose
    @SerializedName("TXNID")
    String txnId = "";

    public String getGATEWAYNAME() {
        return gatewayName;
    }

    public String getORDERID() {
        return orderId;
    }

    public String getRESPMSG() {
        return respMsg;
    }

    public String getSTATUS() {
        return status;
    }

    public String getTXNDATE() {
        return txnDate;
    }

    public String getTXNID() {
        return txnId;
    }

    public void setGATEWAYNAME(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public void setORDERID(String orderId) {
        this.orderId = orderId;
    }

    public void setRESPMSG(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

    public void setTXNDATE(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTXNID(String txnId) {
        this.txnId = txnId;
    }
}
