/*
 * Carries the customer's account, contact, address and billing data that Gson parses from the
 * login reply. One Complaint and a list of RoomList entries are nested inside, so a single parse
 * builds the whole subtree. Fields are String, Integer or Double where the reply's type is fixed
 * and Object where it can vary. There are no setters, and each getter returns its field unchanged,
 * so a missing key shows up to callers as null.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CustomerDetails {
  /**
   * Typed Object, so under Gson's default handling a number here arrives as a Double and a string
   * as a String. Callers must check with instanceof before casting.
   */
  @SerializedName("AadharCardNumber")
  private Object aadharCardNumber;

  @SerializedName("Address1")
  private Object address1;

  @SerializedName("AddressLine1")
  private String addressLine1;

  @SerializedName("AddressLine2")
  private String addressLine2;

  @SerializedName("Address2")
  private Object address2;

  @SerializedName("AgreementId")
  private Integer agreementId;

  @SerializedName("AreaCode1")
  private String areaCode1;

  @SerializedName("AreaCode2")
  private String areaCode2;

  /**
   * Gson reads this as a double, so decimal amounts carry binary floating-point rounding; 0.1, for
   * example, is not held exactly. A missing key leaves null, and unboxing that null to double
   * throws NullPointerException.
   */
  @SerializedName("Balance")
  private Double balance;

  @SerializedName("Benefits")
  private Object benefits;

  @SerializedName("BigCity")
  private String bigCity;

  @SerializedName("ClassId")
  private Integer classId;

  /**
   * The field is named className because class is a reserved word in Java. The annotation still
   * binds the JSON key Class, and get_class returns it.
   */
  @SerializedName("Class")
  private String className;

  @SerializedName("Company")
  private String company;

  @SerializedName("CompanyName")
  private Object companyName;

  /**
   * Gson parses this recursively into Complaint. A JSON null or an absent key leaves it null, so
   * check for null before reaching its fields.
   */
  @SerializedName("Complaint")
  private Complaint complaint;

  @SerializedName("CountryId")
  private String countryId;

  @SerializedName("CountryName")
  private String countryName;

  @SerializedName("CustomerCreationDate")
  private Object customerCreationDate;

  @SerializedName("CustomerId")
  private String customerId;

  @SerializedName("CustomerRechargeDetails")
  private Object customerRechargeDetails;

  @SerializedName("DateofBirth")
  private String dateOfBirth;

  @SerializedName("Directions")
  private String directions;

  /**
   * The annotation string must stay exactly as the reply spells the key, and the getter name
   * follows that spelling. Changing the string would leave this field null without any parse
   * error.
   */
  @SerializedName("DisConnenctionDays")
  private Integer disconnectionDays;

  /**
   * This date, like DateofBirth and NextRechargeDate, stays a raw String with no format enforced.
   * Converting it to a date type, and handling bad input, falls to the caller.
   */
  @SerializedName("DisconnectionDate")
  private String disconnectionDate;

  @SerializedName("District")
  private String district;

  @SerializedName("Eligibility180DA")
  private Object eligibility180Da;

  /**
   * Email and EmailAddress are separate keys filled independently, so either, both or neither may
   * be null.
   */
  @SerializedName("Email")
  private String email;

  @SerializedName("EmailAddress")
  private String emailAddress;

  @SerializedName("Exception")
  private Object exception;

  @SerializedName("FinancialAccountId")
  private Integer financialAccountId;

  @SerializedName("FirstName")
  private String firstName;

  @SerializedName("FlatApartment")
  private String flatApartment;

  @SerializedName("InternetUserIs")
  private String internetUserIs;

  /**
   * isException returns this as a raw Object rather than a boolean, so check its runtime type
   * before use.
   */
  @SerializedName("IsException")
  private Object exceptionFlag;

  @SerializedName("LandLine1")
  private String landLine1;

  @SerializedName("LandLine2")
  private String landLine2;

  @SerializedName("LandMark")
  private String landMark;

  @SerializedName("Language")
  private String language;

  @SerializedName("LanguageKey")
  private String languageKey;

  @SerializedName("MiddleName")
  private String middleName;

  @SerializedName("NextRechargeDate")
  private String nextRechargeDate;

  @SerializedName("PostalCode")
  private String postalCode;

  @SerializedName("PreferredContactMethodId")
  private Integer preferredContactMethodId;

  @SerializedName("ProvinceKey")
  private Integer provinceKey;

  @SerializedName("ReferenceTypeKey")
  private Integer referenceTypeKey;

  /**
   * RTN1, RTN2 and RTNCount bind separately. Nothing here checks that the count agrees with how
   * many RTN values are present.
   */
  @SerializedName("RTN1")
  private String rtn1;

  @SerializedName("RTN2")
  private String rtn2;

  @SerializedName("RTNCount")
  private Integer rtnCount;

  @SerializedName("ReferenceNumber")
  private String referenceNumber;

  @SerializedName("ResponseID")
  private Object responseId;

  /**
   * Gson builds an ArrayList of RoomList from the JSON array, using the generic type in this
   * declaration. An empty array gives an empty list and a missing key gives null, so null-check
   * before iterating.
   */
  @SerializedName("RoomList")
  private List<RoomList> roomList;

  @SerializedName("Status")
  private String status;

  @SerializedName("Street")
  private String street;

  @SerializedName("SmallCity")
  private String smallCity;

  @SerializedName("State")
  private String state;

  @SerializedName("Type")
  private String type;

  @SerializedName("TitleId")
  private Integer titleId;

  @SerializedName("TypeId")
  private Integer typeId;

  @SerializedName("ValidAddressId")
  private Integer validAddressId;

  @SerializedName("SuccessMessage")
  private Object successMessage;

  @SerializedName("SurName")
  private String surName;

  @SerializedName("TotalExistingConnection")
  private Object totalExistingConnection;

  @SerializedName("TGGroup")
  private Object tgGroup;

  public CustomerDetails() {}

  public final Object getAadharCardNumber() {
    return aadharCardNumber;
  }

  public final Object getAddress1() {
    return address1;
  }

  public final String getAddressLine1() {
    return addressLine1;
  }

  public final String getAddressLine2() {
    return addressLine2;
  }

  public final Object getAddress2() {
    return address2;
  }

  public final Integer getAgreementId() {
    return agreementId;
  }

  public final String getAreaCode1() {
    return areaCode1;
  }

  public final String getAreaCode2() {
    return areaCode2;
  }

  public final Double getBalance() {
    return balance;
  }

  public final Object getBenefits() {
    return benefits;
  }

  public final String getBigCity() {
    return bigCity;
  }

  public final Integer getClassId() {
    return classId;
  }

  public final String getCompany() {
    return company;
  }

  public final Object getCompanyName() {
    return companyName;
  }

  public final Complaint getComplaint() {
    return complaint;
  }

  public final String getCountryId() {
    return countryId;
  }

  public final String getCountryName() {
    return countryName;
  }

  public final Object getCustomerCreationDate() {
    return customerCreationDate;
  }

  public final String getCustomerId() {
    return customerId;
  }

  public final Object getCustomerRechargeDetails() {
    return customerRechargeDetails;
  }

  public final String getDateofBirth() {
    return dateOfBirth;
  }

  public final String getDirections() {
    return directions;
  }

  public final Integer getDisConnenctionDays() {
    return disconnectionDays;
  }

  public final String getDisconnectionDate() {
    return disconnectionDate;
  }

  public final String getDistrict() {
    return district;
  }

  public final Object getEligibility180DA() {
    return eligibility180Da;
  }

  public final String getEmail() {
    return email;
  }

  public final String getEmailAddress() {
    return emailAddress;
  }

  public final Object getException() {
    return exception;
  }

  public final Integer getFinancialAccountId() {
    return financialAccountId;
  }

  public final String getFirstName() {
    return firstName;
  }

  public final String getFlatApartment() {
    return flatApartment;
  }

  public final String getInternetUserIs() {
    return internetUserIs;
  }

  public final Object isException() {
    return exceptionFlag;
  }

  public final String getLandLine1() {
    return landLine1;
  }

  public final String getLandLine2() {
    return landLine2;
  }

  public final String getLandMark() {
    return landMark;
  }

  public final String getLanguage() {
    return language;
  }

  public final String getLanguageKey() {
    return languageKey;
  }

  public final String getMiddleName() {
    return middleName;
  }

  public final String getNextRechargeDate() {
    return nextRechargeDate;
  }

  public final String getPostalCode() {
    return postalCode;
  }

  public final Integer getPreferredContactMethodId() {
    return preferredContactMethodId;
  }

  public final Integer getProvinceKey() {
    return provinceKey;
  }

  public final String getRTN1() {
    return rtn1;
  }

  public final String getRTN2() {
    return rtn2;
  }

  public final Integer getRTNCount() {
    return rtnCount;
  }

  public final String getReferenceNumber() {
    return referenceNumber;
  }

  public final Integer getReferenceTypeKey() {
    return referenceTypeKey;
  }

  public final Object getResponseID() {
    return responseId;
  }

  /**
   * Returns the stored list itself, so any change made through it alters this object's state.
   */
  public final List<RoomList> getRoomList() {
    return roomList;
  }

  public final String getSmallCity() {
    return smallCity;
  }

  public final String getState() {
    return state;
  }

  public final String getStatus() {
    return status;
  }

  public final String getStreet() {
    return street;
  }

  public final Object getSuccessMessage() {
    return successMessage;
  }

  public final String getSurName() {
    return surName;
  }

  public final Object getTGGroup() {
    return tgGroup;
  }

  public final Integer getTitleId() {
    return titleId;
  }

  public final Object getTotalExistingConnection() {
    return totalExistingConnection;
  }

  public final String getType() {
    return type;
  }

  public final Integer getTypeId() {
    return typeId;
  }

  public final Integer getValidAddressId() {
    return validAddressId;
  }

  /**
   * Returns the field bound to the Class key. A method named getClass could not be declared here
   * because Object.getClass is final.
   */
  public final String get_class() {
    return className;
  }
}
