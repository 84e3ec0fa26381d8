/*
 * Holds one subscriber's basic-info record as Gson fills it from a JSON object. Each field's
 * @SerializedName gives the exact JSON key, matched case-sensitively, and nested objects are read
 * into the Communication, IDU, Account, SubscriberPackages, Zone and Scheme types and a list of
 * MultiVCInfoList. Gson writes the private fields directly by reflection, so the getters and
 * setters play no part in parsing and serve only Java callers afterwards. Keys missing from the
 * JSON leave fields at their Java defaults: null for references, 0 for long and false for boolean.
 * No method checks or derives anything, and each accessor returns or stores its field as is.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A mutable bean with no constructor of its own, so Gson creates it through the implicit
 * no-argument constructor. Nothing guards concurrent writes to its fields.
 */
public class Result {

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * Gson's boolean reading takes true/false or a quoted "true"/"false" string. A numeric 0 or 1
     * under this key throws JsonSyntaxException, unlike the long-typed flags below, which expect
     * numbers.
     */
    @SerializedName("IsLcoSub")
    @Expose
    private boolean isLcoSub;
    @SerializedName("AreaID")
    @Expose
    private long areaID;
    /**
     * Flags such as this one, IsINTLSubscribers and IsNonStopSubs are long rather than boolean, so
     * the JSON must carry numbers. Gson accepts 3 or "3" but rejects 1.5 with JsonSyntaxException
     * because the value is not whole.
     */
    @SerializedName("TraiMigrationStatus")
    @Expose
    private long traiMigrationStatus;
    @SerializedName("IsINTLSubscribers")
    @Expose
    private long isINTLSubscribers;
    @SerializedName("INTLSubscriberStatus")
    @Expose
    private String iNTLSubscriberStatus;
    @SerializedName("INTLSubsFlag")
    @Expose
    private String iNTLSubsFlag;
    @SerializedName("INTLCountryName")
    @Expose
    private String iNTLCountryName;
    @SerializedName("IsNonStopSubs")
    @Expose
    private long isNonStopSubs;
    @SerializedName("WOIRegistrationId")
    @Expose
    private long wOIRegistrationId;
    /**
     * Object-typed fields receive whatever shape the JSON holds. Gson maps an object to a
     * LinkedTreeMap, an array to an ArrayList, a number to Double (so 5 arrives as 5.0), a string
     * to String, a boolean to Boolean, and null to null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("NCF")
    @Expose
    private Object nCF;
    @SerializedName("IsEligiblePrimeSubs")
    @Expose
    private long isEligiblePrimeSubs;
    /**
     * The address parts from STREET through LANDMARK are Object too, so a string value arrives as
     * String, but any other shape arrives as described for NCF. ADDRESS1 to ADDRESS3 below are
     * typed String.
     */
    @SerializedName("STREET")
    @Expose
    private Object sTREET;
    @SerializedName("EXTRA")
    @Expose
    private Object eXTRA;
    @SerializedName("POSTCODE")
    @Expose
    private Object pOSTCODE;
    @SerializedName("BIGCITY")
    @Expose
    private Object bIGCITY;
    @SerializedName("SMALLCITY")
    @Expose
    private Object sMALLCITY;
    @SerializedName("EXTRAEXTRA")
    @Expose
    private Object eXTRAEXTRA;
    @SerializedName("LANDMARK")
    @Expose
    private Object lANDMARK;
    @SerializedName("ADDRESS1")
    @Expose
    private String aDDRESS1;
    @SerializedName("ADDRESS2")
    @Expose
    private String aDDRESS2;
    @SerializedName("ADDRESS3")
    @Expose
    private String aDDRESS3;
    @SerializedName("DealerName")
    @Expose
    private Object dealerName;
    @SerializedName("DealerNo")
    @Expose
    private Object dealerNo;
    /**
     * Because Balance is Object, a numeric balance arrives as Double. An amount of 199 is read
     * back as 199.0 and needs converting before use as a whole number.
     */
    @SerializedName("Balance")
    @Expose
    private Object balance;
    /**
     * Uses the same key as SubscriberPackages' SMSID, but the two are parsed independently from
     * different JSON levels, and nothing here keeps them equal.
     */
    @SerializedName("SMSID")
    @Expose
    private long sMSID;
    @SerializedName("Is1E1C")
    @Expose
    private boolean is1E1C;
    @SerializedName("SubscriberName")
    @Expose
    private String subscriberName;
    @SerializedName("PrepaidDisconnectDate")
    @Expose
    private Object prepaidDisconnectDate;
    /**
     * Nested objects are built as instances of their own classes. If the key is missing or null
     * the field stays null, so chained calls such as getCommunication() followed by a member
     * access need a null check.
     */
    @SerializedName("Communication")
    @Expose
    private Communication communication;
    @SerializedName("PrepaidEndDate")
    @Expose
    private Object prepaidEndDate;
    @SerializedName("IDU")
    @Expose
    private IDU iDU;
    @SerializedName("MduSapCode")
    @Expose
    private Object mduSapCode;
    @SerializedName("Account")
    @Expose
    private Account account;
    @SerializedName("CustomerProducts")
    @Expose
    private Object customerProducts;
    @SerializedName("SubscriberPackages")
    @Expose
    private SubscriberPackages subscriberPackages;
    @SerializedName("IsDisconnect")
    @Expose
    private boolean isDisconnect;
    @SerializedName("AssociatedSubscribers")
    @Expose
    private Object associatedSubscribers;
    /**
     * IDs are long, so values beyond int range, such as 3000000000, still fit. A JSON string
     * holding only digits is also accepted.
     */
    @SerializedName("D2HCustomerID")
    @Expose
    private long d2HCustomerID;
    @SerializedName("TypeOfDealer")
    @Expose
    private long typeOfDealer;
    @SerializedName("OfflineRechargeFlag")
    @Expose
    private long offlineRechargeFlag;
    @SerializedName("DealerID")
    @Expose
    private long dealerID;
    /**
     * Gson reads the element type from the field's generic declaration, so each JSON array element
     * becomes a MultiVCInfoList object. An empty array gives an empty list, and a missing key
     * leaves null.
     */
    @SerializedName("MultiVCInfoList")
    @Expose
    private List<MultiVCInfoList> multiVCInfoList;
    /**
     * The key keeps the spelling PrefferedCustomer, and correcting the annotation string would
     * stop the value from being read.
     */
    @SerializedName("PrefferedCustomer")
    @Expose
    private long prefferedCustomer;
    /**
     * This field, NotificationMessage and MultiVCInfoList have getters only, so their values come
     * solely from Gson's reflective writes during parsing.
     */
    @SerializedName("NotificationFlag")
    @Expose
    private String notificationFlag;
    @SerializedName("CorporateID")
    @Expose
    private long corporateID;
    @SerializedName("NotificationMessage")
    @Expose
    private String notificationMessage;
    @SerializedName("CorporateFlag")
    @Expose
    private long corporateFlag;
    /**
     * The accessors are named getToc and setToc while the key is TOC; only the SerializedName
     * string matters to Gson.
     */
    @SerializedName("TOC")
    @Expose
    private long tOC;
    /**
     * ToBeChild is long while IsChild further down is boolean, so the JSON must send a number for
     * the first and true/false for the second.
     */
    @SerializedName("ToBeChild")
    @Expose
    private long toBeChild;
    @SerializedName("VoucherNo")
    @Expose
    private Object voucherNo;
    /**
     * Kept as text, like CreatedOn, so any date comparison needs parsing by the caller.
     */
    @SerializedName("WarrantyAMCValidUpTo")
    @Expose
    private String warrantyAMCValidUpTo;
    @SerializedName("HWVoucherNo")
    @Expose
    private Object hWVoucherNo;
    @SerializedName("ActivationID")
    @Expose
    private long activationID;
    @SerializedName("ActivationHWSchemeID")
    @Expose
    private long activationHWSchemeID;
    @SerializedName("RechargeDLCode")
    @Expose
    private long rechargeDLCode;
    @SerializedName("OperationTyperID")
    @Expose
    private long operationTyperID;
    @SerializedName("HMID")
    @Expose
    private long hMID;
    /**
     * StatusID and StatusName arrive as separate keys, and nothing here checks that they agree.
     */
    @SerializedName("StatusID")
    @Expose
    private long statusID;
    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("IsChild")
    @Expose
    private boolean isChild;
    @SerializedName("IsHDSub")
    @Expose
    private long isHDSub;
    @SerializedName("Zone")
    @Expose
    private Zone zone;
    @SerializedName("Scheme")
    @Expose
    private Scheme scheme;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Boolean getters add the is-prefix to the JSON name kept whole, giving isIsLcoSub. JavaBeans
     * introspection therefore sees a property named isLcoSub.
     */
    public boolean isIsLcoSub() {
        return isLcoSub;
    }

    public void setIsLcoSub(boolean isLcoSub) {
        this.isLcoSub = isLcoSub;
    }

    /**
     * Returns 0 both for an explicit 0 in the JSON and for an absent key, and a primitive field
     * cannot show which case occurred.
     */
    public long getAreaID() {
        return areaID;
    }

    public void setAreaID(long areaID) {
        this.areaID = areaID;
    }

    public long getTraiMigrationStatus() {
        return traiMigrationStatus;
    }

    public void setTraiMigrationStatus(long traiMigrationStatus) {
        this.traiMigrationStatus = traiMigrationStatus;
    }

    public long getIsINTLSubscribers() {
        return isINTLSubscribers;
    }

    public void setIsINTLSubscribers(long isINTLSubscribers) {
        this.isINTLSubscribers = isINTLSubscribers;
    }

    public String getINTLSubscriberStatus() {
        return iNTLSubscriberStatus;
    }

    public void setINTLSubscriberStatus(String iNTLSubscriberStatus) {
        this.iNTLSubscriberStatus = iNTLSubscriberStatus;
    }

    public String getINTLSubsFlag() {
        return iNTLSubsFlag;
    }

    public void setINTLSubsFlag(String iNTLSubsFlag) {
        this.iNTLSubsFlag = iNTLSubsFlag;
    }

    public String getINTLCountryName() {
        return iNTLCountryName;
    }

    public void setINTLCountryName(String iNTLCountryName) {
        this.iNTLCountryName = iNTLCountryName;
    }

    public long getIsNonStopSubs() {
        return isNonStopSubs;
    }

    public void setIsNonStopSubs(long isNonStopSubs) {
        this.isNonStopSubs = isNonStopSubs;
    }

    public long getWOIRegistrationId() {
        return wOIRegistrationId;
    }

    public void setWOIRegistrationId(long wOIRegistrationId) {
        this.wOIRegistrationId = wOIRegistrationId;
    }

    public Object getNCF() {
        return nCF;
    }

    public void setNCF(Object nCF) {
        this.nCF = nCF;
    }

    public long getIsEligiblePrimeSubs() {
        return isEligiblePrimeSubs;
    }

    public void setIsEligiblePrimeSubs(long isEligiblePrimeSubs) {
        this.isEligiblePrimeSubs = isEligiblePrimeSubs;
    }

    public Object getSTREET() {
        return sTREET;
    }

    public void setSTREET(Object sTREET) {
        this.sTREET = sTREET;
    }

    public Object getEXTRA() {
        return eXTRA;
    }

    public void setEXTRA(Object eXTRA) {
        this.eXTRA = eXTRA;
    }

    public Object getPOSTCODE() {
        return pOSTCODE;
    }

    public void setPOSTCODE(Object pOSTCODE) {
        this.pOSTCODE = pOSTCODE;
    }

    public Object getBIGCITY() {
        return bIGCITY;
    }

    public void setBIGCITY(Object bIGCITY) {
        this.bIGCITY = bIGCITY;
    }

    public Object getSMALLCITY() {
        return sMALLCITY;
    }

    public void setSMALLCITY(Object sMALLCITY) {
        this.sMALLCITY = sMALLCITY;
    }

    public Object getEXTRAEXTRA() {
        return eXTRAEXTRA;
    }

    public void setEXTRAEXTRA(Object eXTRAEXTRA) {
        this.eXTRAEXTRA = eXTRAEXTRA;
    }

    public Object getLANDMARK() {
        return lANDMARK;
    }

    public void setLANDMARK(Object lANDMARK) {
        this.lANDMARK = lANDMARK;
    }

    public String getADDRESS1() {
        return aDDRESS1;
    }

    public void setADDRESS1(String aDDRESS1) {
        this.aDDRESS1 = aDDRESS1;
    }

    public String getADDRESS2() {
        return aDDRESS2;
    }

    public void setADDRESS2(String aDDRESS2) {
        this.aDDRESS2 = aDDRESS2;
    }

    public String getADDRESS3() {
        return aDDRESS3;
    }

    public void setADDRESS3(String aDDRESS3) {
        this.aDDRESS3 = aDDRESS3;
    }

    public Object getDealerName() {
        return dealerName;
    }

    public void setDealerName(Object dealerName) {
        this.dealerName = dealerName;
    }

    public Object getDealerNo() {
        return dealerNo;
    }

    public void setDealerNo(Object dealerNo) {
        this.dealerNo = dealerNo;
    }

    public Object getBalance() {
        return balance;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }

    public long getSMSID() {
        return sMSID;
    }

    public void setSMSID(long sMSID) {
        this.sMSID = sMSID;
    }

    public boolean isIs1E1C() {
        return is1E1C;
    }

    public void setIs1E1C(boolean is1E1C) {
        this.is1E1C = is1E1C;
    }

    public String getSubscriberName() {
        return subscriberName;
    }

    public void setSubscriberName(String subscriberName) {
        this.subscriberName = subscriberName;
    }

    public Object getPrepaidDisconnectDate() {
        return prepaidDisconnectDate;
    }

    public void setPrepaidDisconnectDate(Object prepaidDisconnectDate) {
        this.prepaidDisconnectDate = prepaidDisconnectDate;
    }

    public Communication getCommunication() {
        return communication;
    }

    public void setCommunication(Communication communication) {
        this.communication = communication;
    }

    public Object getPrepaidEndDate() {
        return prepaidEndDate;
    }

    public void setPrepaidEndDate(Object prepaidEndDate) {
        this.prepaidEndDate = prepaidEndDate;
    }

    public IDU getIDU() {
        return iDU;
    }

    public void setIDU(IDU iDU) {
        this.iDU = iDU;
    }

    public Object getMduSapCode() {
        return mduSapCode;
    }

    public void setMduSapCode(Object mduSapCode) {
        this.mduSapCode = mduSapCode;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Object getCustomerProducts() {
        return customerProducts;
    }

    public void setCustomerProducts(Object customerProducts) {
        this.customerProducts = customerProducts;
    }

    public SubscriberPackages getSubscriberPackages() {
        return subscriberPackages;
    }

    public void setSubscriberPackages(SubscriberPackages subscriberPackages) {
        this.subscriberPackages = subscriberPackages;
    }

    public boolean isIsDisconnect() {
        return isDisconnect;
    }

    public void setIsDisconnect(boolean isDisconnect) {
        this.isDisconnect = isDisconnect;
    }

    public Object getAssociatedSubscribers() {
        return associatedSubscribers;
    }

    public void setAssociatedSubscribers(Object associatedSubscribers) {
        this.associatedSubscribers = associatedSubscribers;
    }

    public long getD2HCustomerID() {
        return d2HCustomerID;
    }

    public void setD2HCustomerID(long d2HCustomerID) {
        this.d2HCustomerID = d2HCustomerID;
    }

    public long getTypeOfDealer() {
        return typeOfDealer;
    }

    public void setTypeOfDealer(long typeOfDealer) {
        this.typeOfDealer = typeOfDealer;
    }

    public long getOfflineRechargeFlag() {
        return offlineRechargeFlag;
    }

    public void setOfflineRechargeFlag(long offlineRechargeFlag) {
        this.offlineRechargeFlag = offlineRechargeFlag;
    }

    public long getDealerID() {
        return dealerID;
    }

    public void setDealerID(long dealerID) {
        this.dealerID = dealerID;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes elements changes
     * this object's state.
     */
    public List<MultiVCInfoList> getMultiVCInfoList() {
        return multiVCInfoList;
    }

    public long getPrefferedCustomer() {
        return prefferedCustomer;
    }

    public void setPrefferedCustomer(long prefferedCustomer) {
        this.prefferedCustomer = prefferedCustomer;
    }

    public String getNotificationFlag() {
        return notificationFlag;
    }

    public long getCorporateID() {
        return corporateID;
    }

    public void setCorporateID(long corporateID) {
        this.corporateID = corporateID;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public long getCorporateFlag() {
        return corporateFlag;
    }

    public void setCorporateFlag(long corporateFlag) {
        this.corporateFlag = corporateFlag;
    }

    public long getToc() {
        return tOC;
    }

    public void setToc(long tOC) {
        this.tOC = tOC;
    }

    public long getToBeChild() {
        return toBeChild;
    }

    public void setToBeChild(long toBeChild) {
        this.toBeChild = toBeChild;
    }

    public Object getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(Object voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getWarrantyAMCValidUpTo() {
        return warrantyAMCValidUpTo;
    }

    public void setWarrantyAMCValidUpTo(String warrantyAMCValidUpTo) {
        this.warrantyAMCValidUpTo = warrantyAMCValidUpTo;
    }

    public Object getHWVoucherNo() {
        return hWVoucherNo;
    }

    public void setHWVoucherNo(Object hWVoucherNo) {
        this.hWVoucherNo = hWVoucherNo;
    }

    public long getActivationID() {
        return activationID;
    }

    public void setActivationID(long activationID) {
        this.activationID = activationID;
    }

    public long getActivationHWSchemeID() {
        return activationHWSchemeID;
    }

    public void setActivationHWSchemeID(long activationHWSchemeID) {
        this.activationHWSchemeID = activationHWSchemeID;
    }

    public long getRechargeDLCode() {
        return rechargeDLCode;
    }

    public void setRechargeDLCode(long rechargeDLCode) {
        this.rechargeDLCode = rechargeDLCode;
    }

    public long getOperationTyperID() {
        return operationTyperID;
    }

    public void setOperationTyperID(long operationTyperID) {
        this.operationTyperID = operationTyperID;
    }

    public long getHMID() {
        return hMID;
    }

    public void setHMID(long hMID) {
        this.hMID = hMID;
    }

    public long getStatusID() {
        return statusID;
    }

    public void setStatusID(long statusID) {
        this.statusID = statusID;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public boolean isIsChild() {
        return isChild;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public long getIsHDSub() {
        return isHDSub;
    }

    public void setIsHDSub(long isHDSub) {
        this.isHDSub = isHDSub;
    }

    public Zone getZone() {
        return zone;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    /**
     * Returns null when the response had no Scheme key. The scheme's prices are doubles; see
     * Scheme.
     */
    public Scheme getScheme() {
        return scheme;
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }

}
