/*
 * Describes one element of the Result array: a FlagName paired with its FlagValue and
 * FlagDescription, plus the SMSID and Source that the element carries.
 */
package com.zenderia.infinity.api.models.watcho_migration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfinityAppSubsForceMigrationDetailsResult {
    /**
     * SMSID is read as a Float, so a JSON number such as 12 becomes 12.0f, and callers that need
     * an integer id must convert it.
     */
    @Expose
    @SerializedName("SMSID")
    private Float smsId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON: a string becomes a String, a
     * number a Double, an object a map and an array a list. Callers must check the type before
     * casting.
     */
    @Expose
    @SerializedName("Source")
    private Object source;
    @Expose
    @SerializedName("FlagName")
    private String flagName;
    @Expose
    @SerializedName("FlagValue")
    private String flagValue;
    @Expose
    @SerializedName("FlagDescription")
    private String flagDescription;

    public String getFlagDescription() {
        return this.flagDescription;
    }

    public String getFlagName() {
        return this.flagName;
    }

    public String getFlagValue() {
        return this.flagValue;
    }

    public Float getSmsid() {
        return this.smsId;
    }

    public Object getSource() {
        return this.source;
    }

    public void setFlagDescription(String flagDescription) {
        this.flagDescription = flagDescription;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }

    public void setSmsid(Float smsId) {
        this.smsId = smsId;
    }

    public void setSource(Object source) {
        this.source = source;
    }
}
