/*
 * Maps one SMS message sent to a customer, with its row id, text, origin, status, creation data,
 * sender, mobile number and download flag, all kept as strings. CreatedOn is parsed only when
 * read, by getCreatedOn for callers and by parseCreatedOn for ordering, and instances sort by that
 * time.
 */
package com.zenderia.infinity.models.wobStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SMSSentToCustomer implements Serializable, Comparable<SMSSentToCustomer> {
    @Expose
    @SerializedName("SMSRowID")
    private String smsRowId;
    @Expose
    @SerializedName("SMSText")
    private String smsText;
    @Expose
    @SerializedName("Origin")
    private String origin;
    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * Kept as raw text and parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, for example
     * 2021-03-05T14:30:00. The pattern has no zone, so the time is read in the JVM's default time
     * zone.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("CreatedOnFormated")
    private String createdOnFormated;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("DownloadDone")
    private String downloadDone;

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no instance is shared between threads, since
     * that class is not thread-safe.
     */
    public Date getCreatedOn() {
        // Falls back to the current time when the value is missing or malformed
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date;
        try {
            // SimpleDateFormat is lenient by default and stops at the end of the pattern. So
            // 2021-03-05T14:30:00.123 still parses with the fraction dropped, and a month of 13
            // rolls into January of the next year.
            date = df.parse(createdOn);
        } catch (Exception e) {
            // A null createdOn raises NullPointerException and a malformed one raises
            // ParseException. Both land here, print a stack trace and never reach the caller.
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public String getCreatedOnFormated() {
        return createdOnFormated;
    }

    public String getDownloadDone() {
        return downloadDone;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSMSRowID() {
        return smsRowId;
    }

    public String getSMSText() {
        return smsText;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedOnFormated(String createdOnFormated) {
        this.createdOnFormated = createdOnFormated;
    }

    public void setDownloadDone(String downloadDone) {
        this.downloadDone = downloadDone;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSMSRowID(String smsRowId) {
        this.smsRowId = smsRowId;
    }

    public void setSMSText(String smsText) {
        this.smsText = smsText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Newest first
    @Override
    public int compareTo(SMSSentToCustomer smsSentToCustomer) {
        // A missing or malformed CreatedOn parses to null here; such entries sort as the newest
        // and compare equal to each other. Each comparison parses both dates again.
        Date mine = this.parseCreatedOn();
        Date theirs = smsSentToCustomer.parseCreatedOn();
        if (mine != null && theirs != null) {
            // The operands are swapped to get descending order. With this entry at 2021-03-05 and
            // the other at 2021-03-04, theirs.compareTo(mine) is negative, so this entry sorts
            // first.
            return theirs.compareTo(mine);
        }

        return mine == null ? (theirs == null ? 0 : -1) : 1;
    }

    /**
     * Uses the same pattern as getCreatedOn but returns null on any failure, including a null
     * createdOn, and prints nothing.
     */
    private Date parseCreatedOn() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(createdOn);
        } catch (Exception e) {
            return null;
        }
    }
}
