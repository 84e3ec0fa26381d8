/*
 * Holds a subscriber's package listing as Gson reads it. The switch-off date and VCNO are raw
 * strings, SMSID is a number, and the Packages array is read into a List of Package objects using
 * the field's generic type.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriberPackages {

    @SerializedName("SwitchOffDate")
    @Expose
    private String switchOffDate;
    @SerializedName("VCNO")
    @Expose
    private String vCNO;
    @SerializedName("SMSID")
    @Expose
    private long sMSID;
    /**
     * The explicit null matches the default. A missing key leaves null and an empty JSON array
     * gives an empty list, so callers must handle both cases.
     */
    @SerializedName("Packages")
    @Expose
    private List<Package> packages = null;

    public String getSwitchOffDate() {
        return switchOffDate;
    }

    public void setSwitchOffDate(String switchOffDate) {
        this.switchOffDate = switchOffDate;
    }

    public String getVCNO() {
        return vCNO;
    }

    public void setVCNO(String vCNO) {
        this.vCNO = vCNO;
    }

    public long getSMSID() {
        return sMSID;
    }

    public void setSMSID(long sMSID) {
        this.sMSID = sMSID;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

}
