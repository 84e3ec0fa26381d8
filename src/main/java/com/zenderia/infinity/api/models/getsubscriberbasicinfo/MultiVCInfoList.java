/*
 * Gson-bound record of one entry under a multi-VC listing: identity numbers, names, device
 * numbers, numeric flags and per-entry error fields. It has getters only. Gson fills the private
 * fields by reflection, so the JSON keys named in @SerializedName, not the Java names, decide what
 * lands where. Callers can only read what was parsed.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiVCInfoList {

    /**
     * Flag-like values are held as long, not boolean. Gson accepts a JSON number or a numeric
     * string here, so 1 and "1" both give 1L. A missing or null key gives 0L, and a fraction such
     * as 1.5 makes parsing throw a JsonSyntaxException.
     */
    @Expose
    @SerializedName("IsParentIndividual")
    private long isParentIndividual;
    /**
     * Object typing means a numeric RMN arrives as a Double, for example 9.0 for 9, while a quoted
     * value stays a String. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("RMN")
    private Object rMN;
    @Expose
    @SerializedName("SMSID")
    private long sMSID;
    @Expose
    @SerializedName("SubscriberName")
    private String subscriberName;
    @Expose
    @SerializedName("ParentSMSID")
    private long parentSMSID;
    @Expose
    @SerializedName("TraiMigrationStatus")
    private long traiMigrationStatus;
    @Expose
    @SerializedName("IsHD")
    private long isHD;
    @Expose
    @SerializedName("TOC")
    private long tOC;
    @Expose
    @SerializedName("IsRequestedLoginId")
    private long isRequestedLoginId;
    @Expose
    @SerializedName("IsActive")
    private long isActive;
    @Expose
    @SerializedName("WOIRegistrationId")
    private long wOIRegistrationId;
    @Expose
    @SerializedName("VCNo")
    private String vCNo;
    @Expose
    @SerializedName("STBNo")
    private String sTBNo;
    @Expose
    @SerializedName("ModelName")
    private String modelName;
    @Expose
    @SerializedName("D2hCustomerId")
    private long d2hCustomerId;
    /**
     * Each entry carries its own ErrCode and ErrDesc, so one list can mix good and failed entries.
     * An absent ErrCode reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("ErrCode")
    private long errCode;
    @Expose
    @SerializedName("ErrDesc")
    private Object errDesc;
    @Expose
    @SerializedName("Email")
    private String email;

    public long getIsParentIndividual() {
        return isParentIndividual;
    }

    public Object getrMN() {
        return rMN;
    }

    public long getsMSID() {
        return sMSID;
    }

    public String getSubscriberName() {
        return subscriberName;
    }

    public long getParentSMSID() {
        return parentSMSID;
    }

    public long getTraiMigrationStatus() {
        return traiMigrationStatus;
    }

    public long getIsHD() {
        return isHD;
    }

    public long gettOC() {
        return tOC;
    }

    public long getIsRequestedLoginId() {
        return isRequestedLoginId;
    }

    public long getIsActive() {
        return isActive;
    }

    public long getwOIRegistrationId() {
        return wOIRegistrationId;
    }

    public String getvCNo() {
        return vCNo;
    }

    public String getsTBNo() {
        return sTBNo;
    }

    public String getModelName() {
        return modelName;
    }

    public long getD2hCustomerId() {
        return d2hCustomerId;
    }

    public long getErrCode() {
        return errCode;
    }

    public Object getErrDesc() {
        return errDesc;
    }

    public String getEmail() {
        return email;
    }
}
