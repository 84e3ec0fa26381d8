/*
 * Carries one customer account record: names, several overlapping address and contact fields,
 * identity and account identifiers, dates and a balance held as text, one Complaint, an array of
 * RoomList entries, and response fields. Each RoomList in turn holds a CommercialProductList array
 * plus set-top box and smart card objects, so a Login is the root of a nested tree. Every field
 * other than Complaint and RoomList is a String kept exactly as set. The setters store the given
 * Complaint and array references without copying them, and toString walks the whole tree through
 * the children's toString methods.
 */
package com.zenderia.infinity.modals.LoginModal;

import java.util.Arrays;

public class Login {
    private String TitleId;

    /**
     * Named Exception, so inside this class the simple name used as an expression means this
     * field, while type positions still mean java.lang.Exception.
     */
    private String Exception;

    private String Street;

    /**
     * Type and TypeId are set independently; nothing derives one from the other or checks that
     * they agree.
     */
    private String Type;

    /**
     * NextRechargeDate is unparsed text. Comparing it with today's date or counting days left
     * requires the caller to parse it, and it may be null.
     */
    private String NextRechargeDate;

    /**
     * CustomerRechargeDetails is a single String, not a structured object, so any parts inside it
     * must be split out by the caller.
     */
    private String CustomerRechargeDetails;

    /**
     * LanguageKey and Language are separate fields; setting one does not update the other.
     */
    private String LanguageKey;

    /**
     * SmallCity and BigCity are independent strings; either may be set without the other.
     */
    private String SmallCity;

    /**
     * IsException is text, not a boolean, so checks against it are string comparisons, and null
     * means unset.
     */
    private String IsException;

    private String FinancialAccountId;

    private String SurName;

    /**
     * InternetUserIs holds text even though it reads like a flag; compare it as a string.
     */
    private String InternetUserIs;

    private String FirstName;

    /**
     * This field shares its type's simple name. In expressions inside this class, Complaint means
     * this field, so static members of the Complaint class would need the qualified name. It holds
     * at most one complaint.
     */
    private Complaint Complaint;

    /**
     * An array stored by reference. The getter returns the same array, so writing into the
     * returned array changes this object's contents; the field is null until it is set.
     */
    private RoomList[] RoomList;

    private String Company;

    private String LandMark;

    private String AadharCardNumber;

    private String ClassId;

    /**
     * AreaCode1 and AreaCode2 sit beside LandLine1 and LandLine2 as separate fields; nothing joins
     * or checks them together.
     */
    private String AreaCode1;

    private String ValidAddressId;

    private String CompanyName;

    private String AreaCode2;

    private String Status;

    private String MiddleName;

    private String PostalCode;

    private String ProvinceKey;

    /**
     * State and ProvinceKey are separate strings with no mapping between them here.
     */
    private String State;

    /**
     * CountryName and CountryId are set independently, so a name can disagree with its id.
     */
    private String CountryName;

    /**
     * ReferenceNumber and ReferenceTypeKey are independent text fields; neither is checked against
     * the other.
     */
    private String ReferenceNumber;

    private String FlatApartment;

    private String BigCity;

    private String ReferenceTypeKey;

    private String Language;

    /**
     * DateofBirth is stored as text with no parsing, so any age calculation must parse it first.
     */
    private String DateofBirth;

    private String SuccessMessage;

    private String ResponseID;

    private String Directions;

    /**
     * RTN1 and RTN2 are separate strings; setting either does not touch RTNCount.
     */
    private String RTN1;

    /**
     * DisconnectionDate is unparsed text, and, like the other dates, it is null until set.
     */
    private String DisconnectionDate;

    private String RTN2;

    private String TypeId;

    private String CustomerId;

    /**
     * Address1/Address2 and AddressLine1/AddressLine2 are four separate fields. Writing one pair
     * leaves the other unchanged, so a reader must know which pair holds the data.
     */
    private String Address2;

    private String Address1;

    /**
     * EmailAddress and Email are two independent fields; one may be filled while the other stays
     * null.
     */
    private String EmailAddress;

    private String CustomerCreationDate;

    /**
     * Balance is text, not a number. Arithmetic or comparisons need the caller to parse it, and
     * parsing receives null when it was never set.
     */
    private String Balance;

    private String LandLine1;

    private String LandLine2;

    private String AgreementId;

    private String PreferredContactMethodId;

    private String Email;

    private String District;

    /**
     * Named Class, so its accessors are getClassName and setClassName: a getClass() here would
     * clash with Object.getClass(), which is final and cannot be overridden.
     */
    private String Class;

    private String CountryId;

    /**
     * RTNCount is an independent String; it is not computed from RTN1 or RTN2 and does not change
     * when they do.
     */
    private String RTNCount;

    private String AddressLine1;

    private String AddressLine2;

    public String getAadharCardNumber() {
        return AadharCardNumber;
    }

    public void setAadharCardNumber(String AadharCardNumber) {
        this.AadharCardNumber = AadharCardNumber;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String AddressLine1) {
        this.AddressLine1 = AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String AddressLine2) {
        this.AddressLine2 = AddressLine2;
    }

    public String getAgreementId() {
        return AgreementId;
    }

    public void setAgreementId(String AgreementId) {
        this.AgreementId = AgreementId;
    }

    public String getAreaCode1() {
        return AreaCode1;
    }

    public void setAreaCode1(String AreaCode1) {
        this.AreaCode1 = AreaCode1;
    }

    public String getAreaCode2() {
        return AreaCode2;
    }

    public void setAreaCode2(String AreaCode2) {
        this.AreaCode2 = AreaCode2;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getBigCity() {
        return BigCity;
    }

    public void setBigCity(String BigCity) {
        this.BigCity = BigCity;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    /**
     * Reads the field named Class; the accessor name differs from the field name for the reason
     * noted on that field.
     */
    public String getClassName() {
        return Class;
    }

    public void setClassName(String Class) {
        this.Class = Class;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    /**
     * Returns the stored Complaint object itself, so changes made through the returned object show
     * up in this Login.
     */
    public Complaint getComplaint() {
        return Complaint;
    }

    /**
     * Keeps the caller's Complaint reference; later changes to that object by the caller are
     * visible here.
     */
    public void setComplaint(Complaint Complaint) {
        this.Complaint = Complaint;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public String getCustomerCreationDate() {
        return CustomerCreationDate;
    }

    public void setCustomerCreationDate(String CustomerCreationDate) {
        this.CustomerCreationDate = CustomerCreationDate;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCustomerRechargeDetails() {
        return CustomerRechargeDetails;
    }

    public void setCustomerRechargeDetails(String CustomerRechargeDetails) {
        this.CustomerRechargeDetails = CustomerRechargeDetails;
    }

    public String getDateofBirth() {
        return DateofBirth;
    }

    public void setDateofBirth(String DateofBirth) {
        this.DateofBirth = DateofBirth;
    }

    public String getDirections() {
        return Directions;
    }

    public void setDirections(String Directions) {
        this.Directions = Directions;
    }

    public String getDisconnectionDate() {
        return DisconnectionDate;
    }

    public void setDisconnectionDate(String DisconnectionDate) {
        this.DisconnectionDate = DisconnectionDate;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getFinancialAccountId() {
        return FinancialAccountId;
    }

    public void setFinancialAccountId(String FinancialAccountId) {
        this.FinancialAccountId = FinancialAccountId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getFlatApartment() {
        return FlatApartment;
    }

    public void setFlatApartment(String FlatApartment) {
        this.FlatApartment = FlatApartment;
    }

    public String getInternetUserIs() {
        return InternetUserIs;
    }

    public void setInternetUserIs(String InternetUserIs) {
        this.InternetUserIs = InternetUserIs;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public String getLandLine1() {
        return LandLine1;
    }

    public void setLandLine1(String LandLine1) {
        this.LandLine1 = LandLine1;
    }

    public String getLandLine2() {
        return LandLine2;
    }

    public void setLandLine2(String LandLine2) {
        this.LandLine2 = LandLine2;
    }

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String LandMark) {
        this.LandMark = LandMark;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getLanguageKey() {
        return LanguageKey;
    }

    public void setLanguageKey(String LanguageKey) {
        this.LanguageKey = LanguageKey;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    public String getNextRechargeDate() {
        return NextRechargeDate;
    }

    public void setNextRechargeDate(String NextRechargeDate) {
        this.NextRechargeDate = NextRechargeDate;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public String getPreferredContactMethodId() {
        return PreferredContactMethodId;
    }

    public void setPreferredContactMethodId(String PreferredContactMethodId) {
        this.PreferredContactMethodId = PreferredContactMethodId;
    }

    public String getProvinceKey() {
        return ProvinceKey;
    }

    public void setProvinceKey(String ProvinceKey) {
        this.ProvinceKey = ProvinceKey;
    }

    public String getRTN1() {
        return RTN1;
    }

    public void setRTN1(String RTN1) {
        this.RTN1 = RTN1;
    }

    public String getRTN2() {
        return RTN2;
    }

    public void setRTN2(String RTN2) {
        this.RTN2 = RTN2;
    }

    public String getRTNCount() {
        return RTNCount;
    }

    public void setRTNCount(String RTNCount) {
        this.RTNCount = RTNCount;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String ReferenceNumber) {
        this.ReferenceNumber = ReferenceNumber;
    }

    public String getReferenceTypeKey() {
        return ReferenceTypeKey;
    }

    public void setReferenceTypeKey(String ReferenceTypeKey) {
        this.ReferenceTypeKey = ReferenceTypeKey;
    }

    public String getResponseID() {
        return ResponseID;
    }

    public void setResponseID(String ResponseID) {
        this.ResponseID = ResponseID;
    }

    /**
     * Returns the live array, not a copy, so element writes through the result change this Login's
     * room list.
     */
    public RoomList[] getRoomList() {
        return RoomList;
    }

    /**
     * Stores the caller's array as is; if the caller later replaces an element, this Login sees
     * the change.
     */
    public void setRoomList(RoomList[] RoomList) {
        this.RoomList = RoomList;
    }

    public String getSmallCity() {
        return SmallCity;
    }

    public void setSmallCity(String SmallCity) {
        this.SmallCity = SmallCity;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String SuccessMessage) {
        this.SuccessMessage = SuccessMessage;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String SurName) {
        this.SurName = SurName;
    }

    public String getTitleId() {
        return TitleId;
    }

    public void setTitleId(String TitleId) {
        this.TitleId = TitleId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getValidAddressId() {
        return ValidAddressId;
    }

    public void setValidAddressId(String ValidAddressId) {
        this.ValidAddressId = ValidAddressId;
    }

    @Override
    public String toString() {
        // Builds one long line. Complaint contributes its own "ClassPojo [...]" text, and RoomList
        // goes through Arrays.toString, which calls each RoomList.toString and so each nested
        // CommercialProductList, e.g. "..., RoomList = [ClassPojo [Exception = null, ...]], ...".
        // A null array prints as null, and an empty array prints as [].
        return "ClassPojo [ProvinceKey = " + ProvinceKey + ", CountryName = " + CountryName + ", FlatApartment = " + FlatApartment + ", ReferenceTypeKey = " + ReferenceTypeKey + ", DateofBirth = " + DateofBirth + ", ResponseID = " + ResponseID + ", RTN1 = " + RTN1 + ", RTN2 = " + RTN2 + ", TypeId = " + TypeId + ", CustomerId = " + CustomerId + ", Address2 = " + Address2 + ", Address1 = " + Address1 + ", EmailAddress = " + EmailAddress + ", CustomerCreationDate = " + CustomerCreationDate + ", Balance = " + Balance + ", LandLine1 = " + LandLine1 + ", LandLine2 = " + LandLine2 + ", AgreementId = " + AgreementId + ", PreferredContactMethodId = " + PreferredContactMethodId + ", Email = " + Email + ", District = " + District + ", Class = " + Class + ", CountryId = " + CountryId + ", RTNCount = " + RTNCount + ", AddressLine1 = " + AddressLine1 + ", AddressLine2 = " + AddressLine2 + ", TitleId = " + TitleId + ", Exception = " + Exception + ", Street = " + Street + ", Type = " + Type + ", NextRechargeDate = " + NextRechargeDate + ", CustomerRechargeDetails = " + CustomerRechargeDetails + ", LanguageKey = " + LanguageKey + ", SmallCity = " + SmallCity + ", IsException = " + IsException + ", FinancialAccountId = " + FinancialAccountId + ", SurName = " + SurName + ", InternetUserIs = " + InternetUserIs + ", FirstName = " + FirstName + ", Complaint = " + Complaint + ", RoomList = " + Arrays.toString(RoomList) + ", Company = " + Company + ", LandMark = " + LandMark + ", AadharCardNumber = " + AadharCardNumber + ", ClassId = " + ClassId + ", AreaCode1 = " + AreaCode1 + ", ValidAddressId = " + ValidAddressId + ", CompanyName = " + CompanyName + ", AreaCode2 = " + AreaCode2 + ", Status = " + Status + ", MiddleName = " + MiddleName + ", PostalCode = " + PostalCode + ", State = " + State + ", ReferenceNumber = " + ReferenceNumber + ", BigCity = " + BigCity + ", Language = " + Language + ", SuccessMessage = " + SuccessMessage + ", Directions = " + Directions + ", DisconnectionDate = " + DisconnectionDate + "]";
    }
}
