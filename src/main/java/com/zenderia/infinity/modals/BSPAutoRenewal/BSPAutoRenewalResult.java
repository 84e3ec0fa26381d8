package com.zenderia.infinity.modals.BSPAutoRenewal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the BSP auto-renewal response: a renewal flag, the validity start and end as unparsed
 * strings, a message, days remaining and an SMS id. Each value is read from its exact,
 * case-sensitive JSON key.
 */
@Keep
public final class BSPAutoRenewalResult {

    @Expose
    @SerializedName(value = "AllowRenewal")
    private int allowRenewal;

    @Expose
    @SerializedName(value = "BSPValidityFrom")
    private String bSPValidityFrom;

    @Expose
    @SerializedName(value = "BSPValidityTo")
    private String bSPValidityTo;

    @Expose
    @SerializedName(value = "Msg")
    private String msg;

    @Expose
    @SerializedName(value = "RemainingDay")
    private int remainingDay;

    @Expose
    @SerializedName(value = "SMSID")
    private int smsid;

    public final int getAllowRenewal() {
        return allowRenewal;
    }

    public final String getBSPValidityFrom() {
        return bSPValidityFrom;
    }

    public final String getBSPValidityTo() {
        return bSPValidityTo;
    }

    public final String getMsg() {
        return msg;
    }

    public final int getRemainingDay() {
        return remainingDay;
    }

    public final int getSmsid() {
        return smsid;
    }

    public final void setAllowRenewal(int allowRenewal) {
        this.allowRenewal = allowRenewal;
    }

    public final void setBSPValidityFrom(String bSPValidityFrom) {
        this.bSPValidityFrom = bSPValidityFrom;
    }

    public final void setBSPValidityTo(String bSPValidityTo) {
        this.bSPValidityTo = bSPValidityTo;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    public final void setSmsid(int smsid) {
        this.smsid = smsid;
    }
}
