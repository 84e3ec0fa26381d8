/*
 * Maps one row of the ChangeHDBase result list as Gson fills it from JSON, grouping fields whose
 * keys start with OLD against fields whose keys start with HD or New, plus difference and total
 * values. Every field but Checked carries @Expose and a @SerializedName key, and Checked holds
 * local state changed through setChecked. Equality and hashing use only pkgid and HDPkgid, so rows
 * that share both ids count as the same row in sets and list lookups.
 */
package com.zenderia.infinity.api.models.changehdbase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ChangeHDBaseResult {
    @Expose
    @SerializedName("Channel")
    private String channel;
    @Expose
    @SerializedName("ChannelCode")
    private int channelCode;
    @Expose
    @SerializedName("OLDLCNNO")
    private int oLDLCNNO;
    /**
     * The prices are int while their GST counterparts are double, and Gson rejects a fraction in
     * an int field: a JSON value of 12.5 for OLDLCNPrice fails the parse, while 12.0 is read as
     * 12.
     */
    @Expose
    @SerializedName("OLDLCNPrice")
    private int oLDLCNPrice;
    @Expose
    @SerializedName("OLDLCNPriceGST")
    private double oLDLCNPriceGST;
    /**
     * Object-typed like language and Genre, so Gson stores whatever JSON value arrives, and a JSON
     * null leaves it null.
     */
    @Expose
    @SerializedName("Channeltype")
    private Object channeltype;
    @Expose
    @SerializedName("HDchannelCode")
    private int hDchannelCode;
    @Expose
    @SerializedName("HDChannel")
    private String hDChannel;
    @Expose
    @SerializedName("NewLCNNO")
    private int newLCNNO;
    @Expose
    @SerializedName("HDLCNPrice")
    private int hDLCNPrice;
    @Expose
    @SerializedName("HDLCNPriceGST")
    private double hDLCNPriceGST;
    @Expose
    @SerializedName("Difference")
    private int difference;
    @Expose
    @SerializedName("DifferenceWithGST")
    private double differenceWithGST;
    @Expose
    @SerializedName("ZoneID")
    private int zoneID;
    @Expose
    @SerializedName("language")
    private Object language;
    @Expose
    @SerializedName("Priority")
    private int priority;
    @Expose
    @SerializedName("Genre")
    private Object genre;
    @Expose
    @SerializedName("VCNO")
    private String vCNO;
    @Expose
    @SerializedName("pkgid")
    private String pkgid;
    @Expose
    @SerializedName("HDPkgid")
    private String hDPkgid;
    @Expose
    @SerializedName("TotalChannelDiff")
    private int TotalChannelDiff;

    private boolean Checked;

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public Object getChanneltype() {
        return channeltype;
    }

    public int getDifference() {
        return difference;
    }

    public double getDifferenceWithGST() {
        return differenceWithGST;
    }

    public Object getGenre() {
        return genre;
    }

    public String getHDChannel() {
        return hDChannel;
    }

    public int getHDLCNPrice() {
        return hDLCNPrice;
    }

    public double getHDLCNPriceGST() {
        return hDLCNPriceGST;
    }

    public String getHDPkgid() {
        return hDPkgid;
    }

    public int getHDchannelCode() {
        return hDchannelCode;
    }

    public Object getLanguage() {
        return language;
    }

    public int getNewLCNNO() {
        return newLCNNO;
    }

    public int getOLDLCNNO() {
        return oLDLCNNO;
    }

    public int getOLDLCNPrice() {
        return oLDLCNPrice;
    }

    public double getOLDLCNPriceGST() {
        return oLDLCNPriceGST;
    }

    public String getPkgid() {
        return pkgid;
    }

    public int getPriority() {
        return priority;
    }

    public int getTotalChannelDiff() {
        return TotalChannelDiff;
    }

    public String getVCNO() {
        return vCNO;
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setChanneltype(Object channeltype) {
        this.channeltype = channeltype;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public void setDifferenceWithGST(double differenceWithGST) {
        this.differenceWithGST = differenceWithGST;
    }

    public void setGenre(Object genre) {
        this.genre = genre;
    }

    public void setHDChannel(String hDChannel) {
        this.hDChannel = hDChannel;
    }

    public void setHDLCNPrice(int hDLCNPrice) {
        this.hDLCNPrice = hDLCNPrice;
    }

    public void setHDLCNPriceGST(double hDLCNPriceGST) {
        this.hDLCNPriceGST = hDLCNPriceGST;
    }

    public void setHDPkgid(String hDPkgid) {
        this.hDPkgid = hDPkgid;
    }

    public void setHDchannelCode(int hDchannelCode) {
        this.hDchannelCode = hDchannelCode;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setNewLCNNO(int newLCNNO) {
        this.newLCNNO = newLCNNO;
    }

    public void setOLDLCNNO(int oLDLCNNO) {
        this.oLDLCNNO = oLDLCNNO;
    }

    public void setOLDLCNPrice(int oLDLCNPrice) {
        this.oLDLCNPrice = oLDLCNPrice;
    }

    public void setOLDLCNPriceGST(double oLDLCNPriceGST) {
        this.oLDLCNPriceGST = oLDLCNPriceGST;
    }

    public void setPkgid(String pkgid) {
        this.pkgid = pkgid;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTotalChannelDiff(int totalChannelDiff) {
        TotalChannelDiff = totalChannelDiff;
    }

    public void setVCNO(String vCNO) {
        this.vCNO = vCNO;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    /**
     * Two rows are equal when pkgid and HDPkgid match, compared with Objects.equals so that two
     * nulls count as matching. Every other field, Checked included, is ignored, so rows that
     * differ only in price or channel are equal.
     */
    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

  /* Check if o is an instance of ChangeHDBaseResult or not
    "null instanceof [type]" also returns false */
        if (!(o instanceof ChangeHDBaseResult)) {
            return false;
        }

        // typecast o to ChangeHDBaseResult so that we can compare data members
        ChangeHDBaseResult c = (ChangeHDBaseResult) o;

        // For example, pkgid "A" with HDPkgid null on both sides is equal, but "A"/null against
        // "A"/"B" is not.
        if (!Objects.equals(pkgid,c.pkgid) || !Objects.equals(hDPkgid,c.hDPkgid)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal rows land in the same hash
        // bucket. Changing pkgid or HDPkgid while a row sits in a HashSet or is a HashMap key
        // leaves it filed under its old hash, so set these values before inserting the row.
        return Objects.hash(pkgid, hDPkgid);
    }
}
