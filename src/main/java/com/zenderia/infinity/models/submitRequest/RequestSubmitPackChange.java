/*
 * Holds an outgoing pack-change submission: string fields, a list of PackageSubmitPackChange
 * entries and two int fields. It is filled through the no-argument constructor and setters, and
 * read back through getters. Its @SerializedName keys give the JSON field names, and toString
 * prints the whole object as JSON with them. Because the class is Parcelable, writeToParcel and
 * the Parcel constructor move the same 27 values in one fixed order. That shared order is the only
 * link between the two methods, so any added field must go in at the same position in both.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every value here except the package list and the two ints is a String, including amounts such as
 * TotalAmount and WishToPayAmount. No number parsing or formatting happens in this class, and Gson
 * writes those amounts as JSON strings, e.g. "499.00" rather than 499.00.
 */
public class RequestSubmitPackChange implements Parcelable {
    @SerializedName("SMSID")
    @Expose
    private String smsId;
    @SerializedName("VCNo")
    @Expose
    private String vcNo;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("ZoneID")
    @Expose
    private String zoneId;
    @SerializedName("SchemeID")
    @Expose
    private String schemeId;
    @SerializedName("ApplicableOfferID")
    @Expose
    private String applicableOfferId;
    @SerializedName("OfferPackageID")
    @Expose
    private String offerPackageId;
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("WishToPayAmount")
    @Expose
    private String wishToPayAmount;
    @SerializedName("FormNo")
    @Expose
    private String formNo;
    @SerializedName("PaymentModeID")
    @Expose
    private String paymentModeId;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("RenewalProcessType")
    @Expose
    private String renewalProcessType;
    @SerializedName("ProcessID")
    @Expose
    private String processId;
    @SerializedName("ProcessFlag")
    @Expose
    private String processFlag;
    @SerializedName("UserID")
    @Expose
    private String userId;
    @SerializedName("InternalUserID")
    @Expose
    private String internalUserId;
    @SerializedName("EntitySubType")
    @Expose
    private String entitySubType;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("IPAddress")
    @Expose
    private String ipAddress;
    @SerializedName("BrowserDetail")
    @Expose
    private String browserDetail;
    /**
     * Starts null and stays null until setPackages is called or JSON supplies Packages. Under the
     * default Gson settings used in toString, a null list is left out of the output rather than
     * written as null. The Parcel round trip keeps null as null, because writeTypedList records a
     * null marker and createTypedArrayList returns null for it.
     */
    @SerializedName("Packages")
    @Expose
    private List<PackageSubmitPackChange> packages = null;
    /**
     * Being a primitive int, it is 0 after the no-argument constructor and when JSON omits
     * CopyToAll. It always appears in serialized output, as 0 if never set, because Gson only
     * skips null values.
     */
    @SerializedName("CopyToAll")
    @Expose
    private int copyToAll;
    /**
     * Behaves like CopyToAll: it defaults to 0 and is always present in the output.
     */
    @SerializedName("IsRequestForChild")
    @Expose
    private int isRequestForChild;
    @SerializedName("organization")
    @Expose
    private String organization;
    @SerializedName("D2HCustomerID")
    @Expose
    private String d2hCustomerId;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;

    /**
     * Leaves every String and the list null and both ints 0. Gson also uses a no-argument
     * constructor like this one when building an object from JSON.
     */
    public RequestSubmitPackChange() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel data carries no
     * field names. Reading one slot out of order shifts every later value into the wrong field;
     * e.g. swapping the mobileNo and zoneId reads would put the zone value into mobileNo and the
     * mobile number into zoneId.
     */
    protected RequestSubmitPackChange(Parcel in) {
        smsId = in.readString();
        vcNo = in.readString();
        mobileNo = in.readString();
        zoneId = in.readString();
        schemeId = in.readString();
        applicableOfferId = in.readString();
        offerPackageId = in.readString();
        totalAmount = in.readString();
        wishToPayAmount = in.readString();
        formNo = in.readString();
        paymentModeId = in.readString();
        paymentType = in.readString();
        renewalProcessType = in.readString();
        processId = in.readString();
        processFlag = in.readString();
        userId = in.readString();
        internalUserId = in.readString();
        entitySubType = in.readString();
        source = in.readString();
        ipAddress = in.readString();
        browserDetail = in.readString();
        // Rebuilds each entry through PackageSubmitPackChange.CREATOR. A list written as null
        // comes back null, and an empty list comes back empty.
        packages = in.createTypedArrayList(PackageSubmitPackChange.CREATOR);
        // The two ints sit between the list and the trailing strings, matching the write order.
        copyToAll = in.readInt();
        isRequestForChild = in.readInt();
        organization = in.readString();
        d2hCustomerId = in.readString();
        offerDescription = in.readString();
    }

    /**
     * Android looks up this field by name to unparcel the object, so it must stay public, static,
     * final and named CREATOR. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<RequestSubmitPackChange> CREATOR = new Creator<RequestSubmitPackChange>() {
        @Override
        public RequestSubmitPackChange createFromParcel(Parcel in) {
            return new RequestSubmitPackChange(in);
        }

        @Override
        public RequestSubmitPackChange[] newArray(int size) {
            return new RequestSubmitPackChange[size];
        }
    };

    /**
     * @return The applicableOfferID
     */
    public String getApplicableOfferID() {
        return applicableOfferId;
    }

    /**
     * @param applicableOfferID The ApplicableOfferID
     */
    public void setApplicableOfferID(String applicableOfferID) {
        this.applicableOfferId = applicableOfferID;
    }

    /**
     * @return The browserDetail
     */
    public String getBrowserDetail() {
        return browserDetail;
    }

    /**
     * @param browserDetail The BrowserDetail
     */
    public void setBrowserDetail(String browserDetail) {
        this.browserDetail = browserDetail;
    }

    public int getCopyToAll() {
        return copyToAll;
    }

    public void setCopyToAll(int copyToAll) {
        this.copyToAll = copyToAll;
    }

    /**
     * @return The d2HCustomerID
     */
    public String getD2HCustomerID() {
        return d2hCustomerId;
    }

    /**
     * @param d2HCustomerID The D2HCustomerID
     */
    public void setD2HCustomerID(String d2HCustomerID) {
        this.d2hCustomerId = d2HCustomerID;
    }

    /**
     * @return The entitySubType
     */
    public String getEntitySubType() {
        return entitySubType;
    }

    /**
     * @param entitySubType The EntitySubType
     */
    public void setEntitySubType(String entitySubType) {
        this.entitySubType = entitySubType;
    }

    /**
     * @return The formNo
     */
    public String getFormNo() {
        return formNo;
    }

    /**
     * @param formNo The FormNo
     */
    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    /**
     * @return The iPAddress
     */
    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * @param iPAddress The IPAddress
     */
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * @return The internalUserID
     */
    public String getInternalUserID() {
        return internalUserId;
    }

    /**
     * @param internalUserID The InternalUserID
     */
    public void setInternalUserID(String internalUserID) {
        this.internalUserId = internalUserID;
    }

    public int getIsRequestForChild() {
        return isRequestForChild;
    }

    public void setIsRequestForChild(int isRequestForChild) {
        this.isRequestForChild = isRequestForChild;
    }

    /**
     * @return The mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * @param mobileNo The MobileNo
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    /**
     * @return The offerPackageID
     */
    public String getOfferPackageID() {
        return offerPackageId;
    }

    /**
     * @param offerPackageID The OfferPackageID
     */
    public void setOfferPackageID(String offerPackageID) {
        this.offerPackageId = offerPackageID;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public List<PackageSubmitPackChange> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageSubmitPackChange> packages) {
        this.packages = packages;
    }

    /**
     * @return The paymentModeID
     */
    public String getPaymentModeID() {
        return paymentModeId;
    }

    /**
     * @param paymentModeID The PaymentModeID
     */
    public void setPaymentModeID(String paymentModeID) {
        this.paymentModeId = paymentModeID;
    }

    /**
     * @return The paymentType
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @param paymentType The PaymentType
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @return The processFlag
     */
    public String getProcessFlag() {
        return processFlag;
    }

    /**
     * @param processFlag The ProcessFlag
     */
    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    /**
     * @return The processID
     */
    public String getProcessID() {
        return processId;
    }

    /**
     * @param processID The ProcessID
     */
    public void setProcessID(String processID) {
        this.processId = processID;
    }

    /**
     * @return The renewalProcessType
     */
    public String getRenewalProcessType() {
        return renewalProcessType;
    }

    /**
     * @param renewalProcessType The RenewalProcessType
     */
    public void setRenewalProcessType(String renewalProcessType) {
        this.renewalProcessType = renewalProcessType;
    }

    /**
     * @return The sMSID
     */
    public String getSMSID() {
        return smsId;
    }

    /**
     * @param sMSID The SMSID
     */
    public void setSMSID(String smsId) {
        this.smsId = smsId;
    }

    /**
     * @return The schemeID
     */
    public String getSchemeID() {
        return schemeId;
    }

    /**
     * @param schemeID The SchemeID
     */
    public void setSchemeID(String schemeID) {
        this.schemeId = schemeID;
    }

    /**
     * @return The source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source The Source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return The totalAmount
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * @param totalAmount The TotalAmount
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return The userID
     */
    public String getUserID() {
        return userId;
    }

    /**
     * @param userID The UserID
     */
    public void setUserID(String userID) {
        this.userId = userID;
    }

    /**
     * @return The vCNo
     */
    public String getVCNo() {
        return vcNo;
    }

    /**
     * @param vCNo The VCNo
     */
    public void setVCNo(String vcNo) {
        this.vcNo = vcNo;
    }

    /**
     * @return The wishToPayAmount
     */
    public String getWishToPayAmount() {
        return wishToPayAmount;
    }

    /**
     * @param wishToPayAmount The WishToPayAmount
     */
    public void setWishToPayAmount(String wishToPayAmount) {
        this.wishToPayAmount = wishToPayAmount;
    }

    /**
     * @return The zoneID
     */
    public String getZoneID() {
        return zoneId;
    }

    /**
     * @param zoneID The ZoneID
     */
    public void setZoneID(String zoneID) {
        this.zoneId = zoneID;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a fresh Gson on each call and serializes every non-static, non-transient field
        // under its @SerializedName key. @Expose has no effect here because the builder does not
        // enable expose-only mode. Null fields are omitted by Gson's default, and the static
        // CREATOR is skipped. With only vcNo set, the output is compact JSON like
        // {"VCNo":"123","CopyToAll":0,"IsRequestForChild":0}.
        return new GsonBuilder().create().toJson(this, RequestSubmitPackChange.class);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that the Parcel constructor mirrors slot
        // for slot.
        dest.writeString(smsId);
        dest.writeString(vcNo);
        dest.writeString(mobileNo);
        dest.writeString(zoneId);
        dest.writeString(schemeId);
        dest.writeString(applicableOfferId);
        dest.writeString(offerPackageId);
        dest.writeString(totalAmount);
        dest.writeString(wishToPayAmount);
        dest.writeString(formNo);
        dest.writeString(paymentModeId);
        dest.writeString(paymentType);
        dest.writeString(renewalProcessType);
        dest.writeString(processId);
        dest.writeString(processFlag);
        dest.writeString(userId);
        dest.writeString(internalUserId);
        dest.writeString(entitySubType);
        dest.writeString(source);
        dest.writeString(ipAddress);
        dest.writeString(browserDetail);
        // writeTypedList writes a count, or a null marker, and then each element through its own
        // writeToParcel without a class name. That is why the reader must name
        // PackageSubmitPackChange.CREATOR explicitly.
        dest.writeTypedList(packages);
        dest.writeInt(copyToAll);
        dest.writeInt(isRequestForChild);
        dest.writeString(organization);
        dest.writeString(d2hCustomerId);
        dest.writeString(offerDescription);
    }
}
