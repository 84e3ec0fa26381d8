/*
 * Holds the detail record of a pack-change submission result and is nested under the Result key of
 * ResultSubmitPackChange. It carries identifiers, amounts, payment details, a list of Package
 * entries, and nested User and RenewalProcessInfo objects, all mapped to JSON by their
 * @SerializedName keys and read through getters. The values are Strings except TotalAmount, a
 * boxed Double that stays null when absent instead of becoming 0.0. As a Parcelable, writeToParcel
 * and the protected Parcel constructor move the same 45 values in one shared order. The nested
 * User, RenewalProcessInfo and Package types must themselves be writable to a Parcel for that to
 * work.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Field declaration order matches the Parcel write and read order. Adding a field therefore means
 * putting it at the same position in the declarations, writeToParcel and the Parcel constructor.
 */
public class Result implements Parcelable {
    @SerializedName("SMSID")
    @Expose
    private String smsId;
    @SerializedName("VCNo")
    @Expose
    private String vcNo;
    @SerializedName("SchemeID")
    @Expose
    private String schemeId;
    @SerializedName("ZoneID")
    @Expose
    private String zoneId;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("ApplicableOfferID")
    @Expose
    private String applicableOfferId;
    @SerializedName("OfferPackageID")
    @Expose
    private String offerPackageId;
    @SerializedName("FormNo")
    @Expose
    private String formNo;
    @SerializedName("UpdateFormNo")
    @Expose
    private String updateFormNo;
    @SerializedName("UpdateID")
    @Expose
    private String updateId;
    @SerializedName("PaymentModeID")
    @Expose
    private String paymentModeId;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    /**
     * OfferPrice is a String while TotalAmount is a Double, so the two price values come back in
     * different types. Convert one before comparing them.
     */
    @SerializedName("OfferPrice")
    @Expose
    private String offerPrice;
    /**
     * A boxed Double, so an absent TotalAmount stays null. A caller unboxing getTotalAmount() into
     * a double gets a NullPointerException in that case. A JSON number such as 499 is stored as
     * 499.0.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("WishToPayAmount")
    @Expose
    private String wishToPayAmount;
    @SerializedName("InternalUserID")
    @Expose
    private String internalUserId;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("AdditionalPackageID")
    @Expose
    private String additionalPackageId;
    @SerializedName("ZonalPackageID")
    @Expose
    private String zonalPackageId;
    /**
     * Null until JSON supplies Packages or setPackages is called. After a Parcel round trip it is
     * never null, because the Parcel constructor assigns a new ArrayList before filling it.
     */
    @SerializedName("Packages")
    @Expose
    private List<Package> packages = null;
    @SerializedName("DownloadDone")
    @Expose
    private String downloadDone;
    /**
     * This nested object is written with writeParcelable, so its class name travels with its data.
     * A null User is allowed and reads back as null.
     */
    @SerializedName("User")
    @Expose
    private User user;
    @SerializedName("IsOutSideIndiaSubs")
    @Expose
    private String isOutSideIndiaSubs;
    @SerializedName("BrowserDetails")
    @Expose
    private String browserDetails;
    @SerializedName("VirtualPackID")
    @Expose
    private String virtualPackId;
    /**
     * The key "RequestSoucre" is matched literally, so it must stay exactly as written even though
     * the field is named requestSource. The getter and setter keep the key's spelling.
     */
    @SerializedName("RequestSoucre")
    @Expose
    private String requestSource;
    /**
     * Nested like user, so it can be null and is parcelled with its class name.
     */
    @SerializedName("RenewalProcessInfo")
    @Expose
    private RenewalProcessInfo renewalProcessInfo;
    @SerializedName("PaymentGateway")
    @Expose
    private String paymentGateway;
    @SerializedName("PaymentModes")
    @Expose
    private String paymentModes;
    @SerializedName("TypeOfPaymentMode")
    @Expose
    private String typeOfPaymentMode;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    @SerializedName("SelectedPackage")
    @Expose
    private String selectedPackage;
    @SerializedName("SubscriberAccount")
    @Expose
    private String subscriberAccount;
    @SerializedName("AmountRequired")
    @Expose
    private String amountRequired;
    @SerializedName("IsAdvanceRequest")
    @Expose
    private String isAdvanceRequest;
    @SerializedName("AddOnRunningDays")
    @Expose
    private String addOnRunningDays;
    @SerializedName("StateID")
    @Expose
    private String stateId;
    @SerializedName("StatusID")
    @Expose
    private String statusId;
    @SerializedName("MinRechargeAmount")
    @Expose
    private String minRechargeAmount;
    @SerializedName("Messages")
    @Expose
    private String messages;
    @SerializedName("ScreenSeq")
    @Expose
    private String screenSeq;
    @SerializedName("NCF")
    @Expose
    private String ncf;
    /**
     * The key "ExclsuionList" is matched literally and differs from the field name exclusionList.
     * The accessors follow the key's spelling.
     */
    @SerializedName("ExclsuionList")
    @Expose
    private String exclusionList;
    @SerializedName("BestFitApplicable")
    @Expose
    private String bestFitApplicable;
    /**
     * Kept as the received text; no date parsing or format check happens here.
     */
    @SerializedName("AdvanceRequestDate")
    @Expose
    private String advanceRequestDate;

    /**
     * No args constructor for use in serialization
     */
    public Result() {
    }

    /**
     * @return The addOnRunningDays
     */
    public String getAddOnRunningDays() {
        return addOnRunningDays;
    }

    /**
     * @param addOnRunningDays The AddOnRunningDays
     */
    public void setAddOnRunningDays(String addOnRunningDays) {
        this.addOnRunningDays = addOnRunningDays;
    }

    /**
     * @return The additionalPackageID
     */
    public String getAdditionalPackageID() {
        return additionalPackageId;
    }

    /**
     * @param additionalPackageID The AdditionalPackageID
     */
    public void setAdditionalPackageID(String additionalPackageID) {
        this.additionalPackageId = additionalPackageID;
    }

    /**
     * @return The advanceRequestDate
     */
    public String getAdvanceRequestDate() {
        return advanceRequestDate;
    }

    /**
     * @param advanceRequestDate The AdvanceRequestDate
     */
    public void setAdvanceRequestDate(String advanceRequestDate) {
        this.advanceRequestDate = advanceRequestDate;
    }

    /**
     * @return The amountRequired
     */
    public String getAmountRequired() {
        return amountRequired;
    }

    /**
     * @param amountRequired The AmountRequired
     */
    public void setAmountRequired(String amountRequired) {
        this.amountRequired = amountRequired;
    }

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
     * @return The bestFitApplicable
     */
    public String getBestFitApplicable() {
        return bestFitApplicable;
    }

    /**
     * @param bestFitApplicable The BestFitApplicable
     */
    public void setBestFitApplicable(String bestFitApplicable) {
        this.bestFitApplicable = bestFitApplicable;
    }

    /**
     * @return The browserDetails
     */
    public String getBrowserDetails() {
        return browserDetails;
    }

    /**
     * @param browserDetails The BrowserDetails
     */
    public void setBrowserDetails(String browserDetails) {
        this.browserDetails = browserDetails;
    }

    /**
     * @return The downloadDone
     */
    public String getDownloadDone() {
        return downloadDone;
    }

    /**
     * @param downloadDone The DownloadDone
     */
    public void setDownloadDone(String downloadDone) {
        this.downloadDone = downloadDone;
    }

    /**
     * @return The exclusionList
     */
    public String getExclsuionList() {
        return exclusionList;
    }

    /**
     * @param exclsuionList The ExclsuionList
     */
    public void setExclsuionList(String exclsuionList) {
        this.exclusionList = exclsuionList;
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

    /**
     * @return The isAdvanceRequest
     */
    public String getIsAdvanceRequest() {
        return isAdvanceRequest;
    }

    /**
     * @param isAdvanceRequest The IsAdvanceRequest
     */
    public void setIsAdvanceRequest(String isAdvanceRequest) {
        this.isAdvanceRequest = isAdvanceRequest;
    }

    /**
     * @return The isOutSideIndiaSubs
     */
    public String getIsOutSideIndiaSubs() {
        return isOutSideIndiaSubs;
    }

    /**
     * @param isOutSideIndiaSubs The IsOutSideIndiaSubs
     */
    public void setIsOutSideIndiaSubs(String isOutSideIndiaSubs) {
        this.isOutSideIndiaSubs = isOutSideIndiaSubs;
    }

    /**
     * @return The messages
     */
    public String getMessages() {
        return messages;
    }

    /**
     * @param messages The Messages
     */
    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * @return The minRechargeAmount
     */
    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    /**
     * @param minRechargeAmount The MinRechargeAmount
     */
    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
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

    /**
     * @return The ncf
     */
    public String getNCF() {
        return ncf;
    }

    /**
     * @param ncf The NCF
     */
    public void setNCF(String ncf) {
        this.ncf = ncf;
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

    /**
     * @return The offerPrice
     */
    public String getOfferPrice() {
        return offerPrice;
    }

    /**
     * @param offerPrice The OfferPrice
     */
    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * @return The packages
     */
    public List<Package> getPackages() {
        // Returns the stored list itself, not a copy. Changes the caller makes show up in this
        // object and in the next writeToParcel.
        return packages;
    }

    /**
     * @param packages The Packages
     */
    public void setPackages(List<Package> packages) {
        // Keeps the caller's list by reference. Null is accepted and is what writeList then
        // records.
        this.packages = packages;
    }

    /**
     * @return The paymentGateway
     */
    public String getPaymentGateway() {
        return paymentGateway;
    }

    /**
     * @param paymentGateway The PaymentGateway
     */
    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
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
     * @return The paymentModes
     */
    public String getPaymentModes() {
        return paymentModes;
    }

    /**
     * @param paymentModes The PaymentModes
     */
    public void setPaymentModes(String paymentModes) {
        this.paymentModes = paymentModes;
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
     * @return The remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * @param remarks The Remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * @return The renewalProcessInfo
     */
    public RenewalProcessInfo getRenewalProcessInfo() {
        return renewalProcessInfo;
    }

    /**
     * @param renewalProcessInfo The RenewalProcessInfo
     */
    public void setRenewalProcessInfo(RenewalProcessInfo renewalProcessInfo) {
        this.renewalProcessInfo = renewalProcessInfo;
    }

    /**
     * @return The requestSoucre
     */
    public String getRequestSoucre() {
        return requestSource;
    }

    /**
     * @param requestSoucre The RequestSoucre
     */
    public void setRequestSoucre(String requestSoucre) {
        this.requestSource = requestSoucre;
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
     * @return The schemeName
     */
    public String getSchemeName() {
        return schemeName;
    }

    /**
     * @param schemeName The SchemeName
     */
    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * @return The screenSeq
     */
    public String getScreenSeq() {
        return screenSeq;
    }

    /**
     * @param screenSeq The ScreenSeq
     */
    public void setScreenSeq(String screenSeq) {
        this.screenSeq = screenSeq;
    }

    /**
     * @return The selectedPackage
     */
    public String getSelectedPackage() {
        return selectedPackage;
    }

    /**
     * @param selectedPackage The SelectedPackage
     */
    public void setSelectedPackage(String selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    /**
     * @return The stateID
     */
    public String getStateID() {
        return stateId;
    }

    /**
     * @param stateID The StateID
     */
    public void setStateID(String stateID) {
        this.stateId = stateID;
    }

    /**
     * @return The statusID
     */
    public String getStatusID() {
        return statusId;
    }

    /**
     * @param statusID The StatusID
     */
    public void setStatusID(String statusID) {
        this.statusId = statusID;
    }

    /**
     * @return The subscriberAccount
     */
    public String getSubscriberAccount() {
        return subscriberAccount;
    }

    /**
     * @param subscriberAccount The SubscriberAccount
     */
    public void setSubscriberAccount(String subscriberAccount) {
        this.subscriberAccount = subscriberAccount;
    }

    /**
     * @return The totalAmount
     */
    public Double getTotalAmount() {
        // Returns the boxed value as stored, which may be null.
        return totalAmount;
    }

    /**
     * @param totalAmount The TotalAmount
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return The typeOfPaymentMode
     */
    public String getTypeOfPaymentMode() {
        return typeOfPaymentMode;
    }

    /**
     * @param typeOfPaymentMode The TypeOfPaymentMode
     */
    public void setTypeOfPaymentMode(String typeOfPaymentMode) {
        this.typeOfPaymentMode = typeOfPaymentMode;
    }

    /**
     * @return The updateFormNo
     */
    public String getUpdateFormNo() {
        return updateFormNo;
    }

    /**
     * @param updateFormNo The UpdateFormNo
     */
    public void setUpdateFormNo(String updateFormNo) {
        this.updateFormNo = updateFormNo;
    }

    /**
     * @return The updateID
     */
    public String getUpdateID() {
        return updateId;
    }

    /**
     * @param updateID The UpdateID
     */
    public void setUpdateID(String updateID) {
        this.updateId = updateID;
    }

    /**
     * @return The user
     */
    public User getUser() {
        return user;
    }

    /**
     * @param user The User
     */
    public void setUser(User user) {
        this.user = user;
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
     * @return The virtualPackID
     */
    public String getVirtualPackID() {
        return virtualPackId;
    }

    /**
     * @param virtualPackID The VirtualPackID
     */
    public void setVirtualPackID(String virtualPackID) {
        this.virtualPackId = virtualPackID;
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
     * @return The zonalPackageID
     */
    public String getZonalPackageID() {
        return zonalPackageId;
    }

    /**
     * @param zonalPackageID The ZonalPackageID
     */
    public void setZonalPackageID(String zonalPackageID) {
        this.zonalPackageId = zonalPackageID;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: the Parcel constructor reads the same 45
        // slots in the same sequence, and Parcel stores no field names. For example, writing
        // zoneId before schemeId while reading schemeId first would silently swap the two values.
        dest.writeString(smsId);
        dest.writeString(vcNo);
        dest.writeString(schemeId);
        dest.writeString(zoneId);
        dest.writeString(mobileNo);
        dest.writeString(applicableOfferId);
        dest.writeString(offerPackageId);
        dest.writeString(formNo);
        dest.writeString(updateFormNo);
        dest.writeString(updateId);
        dest.writeString(paymentModeId);
        dest.writeString(paymentType);
        dest.writeString(offerPrice);
        // writeValue writes a type tag before the value, so a null Double is recorded as null
        // instead of failing the way a primitive writeDouble would on unboxing. readValue reverses
        // this.
        dest.writeValue(totalAmount);
        dest.writeString(wishToPayAmount);
        dest.writeString(internalUserId);
        dest.writeString(remarks);
        dest.writeString(additionalPackageId);
        dest.writeString(zonalPackageId);
        // writeList writes the size and then each Package through writeValue, which stores type
        // information with each element. The reader therefore needs only Package's class loader,
        // not a CREATOR.
        dest.writeList(packages);
        dest.writeString(downloadDone);
        // writeParcelable stores the object's class name ahead of its data and passes flags on to
        // User's own writeToParcel. A null User is written as a null name.
        dest.writeParcelable(user, flags);
        dest.writeString(isOutSideIndiaSubs);
        dest.writeString(browserDetails);
        dest.writeString(virtualPackId);
        dest.writeString(requestSource);
        // Uses the same scheme as user; the reader resolves the class through RenewalProcessInfo's
        // class loader.
        dest.writeParcelable(renewalProcessInfo, flags);
        dest.writeString(paymentGateway);
        dest.writeString(paymentModes);
        dest.writeString(typeOfPaymentMode);
        dest.writeString(schemeName);
        dest.writeString(selectedPackage);
        dest.writeString(subscriberAccount);
        dest.writeString(amountRequired);
        dest.writeString(isAdvanceRequest);
        dest.writeString(addOnRunningDays);
        dest.writeString(stateId);
        dest.writeString(statusId);
        dest.writeString(minRechargeAmount);
        dest.writeString(messages);
        dest.writeString(screenSeq);
        dest.writeString(ncf);
        dest.writeString(exclusionList);
        dest.writeString(bestFitApplicable);
        dest.writeString(advanceRequestDate);
    }

    /**
     * Mirrors writeToParcel. Each read must stay at the same position as its matching write, or
     * every later field receives the wrong value.
     */
    protected Result(Parcel in) {
        smsId = in.readString();
        vcNo = in.readString();
        schemeId = in.readString();
        zoneId = in.readString();
        mobileNo = in.readString();
        applicableOfferId = in.readString();
        offerPackageId = in.readString();
        formNo = in.readString();
        updateFormNo = in.readString();
        updateId = in.readString();
        paymentModeId = in.readString();
        paymentType = in.readString();
        offerPrice = in.readString();
        // readValue returns Object, so the cast is required. A stored null comes back as null, and
        // casting null to Double succeeds.
        totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        wishToPayAmount = in.readString();
        internalUserId = in.readString();
        remarks = in.readString();
        additionalPackageId = in.readString();
        zonalPackageId = in.readString();
        // A fresh list is assigned first because readList appends into the list it is given and
        // does not create one. As a result, the field is non-null after unparceling even if it was
        // null when written.
        packages = new ArrayList<Package>();
        // Elements are added in their stored order, and each Package is rebuilt using the supplied
        // class loader.
        in.readList(packages, Package.class.getClassLoader());
        downloadDone = in.readString();
        // readParcelable uses the given loader to find the class named in the stream and its
        // CREATOR.
        user = in.readParcelable(User.class.getClassLoader());
        isOutSideIndiaSubs = in.readString();
        browserDetails = in.readString();
        virtualPackId = in.readString();
        requestSource = in.readString();
        // Rebuilt the same way as user; a null value stays null.
        renewalProcessInfo = in.readParcelable(RenewalProcessInfo.class.getClassLoader());
        paymentGateway = in.readString();
        paymentModes = in.readString();
        typeOfPaymentMode = in.readString();
        schemeName = in.readString();
        selectedPackage = in.readString();
        subscriberAccount = in.readString();
        amountRequired = in.readString();
        isAdvanceRequest = in.readString();
        addOnRunningDays = in.readString();
        stateId = in.readString();
        statusId = in.readString();
        minRechargeAmount = in.readString();
        messages = in.readString();
        screenSeq = in.readString();
        ncf = in.readString();
        exclusionList = in.readString();
        bestFitApplicable = in.readString();
        advanceRequestDate = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static, final and
     * named CREATOR. newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            // Delegates to the protected constructor so all parcel reading stays in one place.
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

}
