/*
 * Maps a contact block from JSON through Gson: a nested Address, phone, email and fax strings, an
 * untyped mobile number and entity type, and a numeric entity id. Most fields have a getter and a
 * setter, but MobileNo2 has only a getter, so other code can read it but has no setter to change
 * it.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Communication {
    @Expose
    @SerializedName("Address")
    private Address address;
    /**
     * Typed as Object, so its Java type follows the JSON. A quoted number stays a String, while an
     * unquoted one such as 42 arrives as the Double 42.0, so string-based code must check which
     * one it got.
     */
    @Expose
    @SerializedName("MobileNo")
    private Object mobileNo;
    /**
     * The field is named rmnMobileNo, but its JSON key and accessor names keep the spelling
     * RMNMobilNo, so renaming one does not rename the others.
     */
    @Expose
    @SerializedName("RMNMobilNo")
    private String rmnMobileNo;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("OfficePhoneNo")
    private String officePhoneNo;
    @Expose
    @SerializedName("ResidencePhoneNo")
    private String residencePhoneNo;
    @Expose
    @SerializedName("Fax")
    private String fax;
    @Expose
    @SerializedName("EntityType")
    private Object entityType;
    @Expose
    @SerializedName("EntityID")
    private long entityID;
    @Expose
    @SerializedName("MobileNo2")
    private String mobileNo2;

    public Address getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public long getEntityID() {
        return entityID;
    }

    public Object getEntityType() {
        return entityType;
    }

    public String getFax() {
        return fax;
    }

    public Object getMobileNo() {
        return mobileNo;
    }

    public String getMobileNo2() {
        return mobileNo2;
    }

    public String getOfficePhoneNo() {
        return officePhoneNo;
    }

    public String getRMNMobilNo() {
        return rmnMobileNo;
    }

    public String getResidencePhoneNo() {
        return residencePhoneNo;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public void setEntityType(Object entityType) {
        this.entityType = entityType;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMobileNo(Object mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOfficePhoneNo(String officePhoneNo) {
        this.officePhoneNo = officePhoneNo;
    }

    public void setRMNMobilNo(String rmnMobileNo) {
        this.rmnMobileNo = rmnMobileNo;
    }

    public void setResidencePhoneNo(String residencePhoneNo) {
        this.residencePhoneNo = residencePhoneNo;
    }
}
