/*
 * Holds a customer's profile, address, balance and disconnection data as Gson reads them from a
 * customer-details reply, with a nested CustomerRechargeDetails object. Fields are bound to JSON
 * keys by @SerializedName, carry no @Expose, and have getters only, so values come only from
 * parsing. Every field is boxed or Object, so any key missing from the JSON yields null.
 */
package com.zenderia.infinity.models.getcustomerdetails;

import com.google.gson.annotations.SerializedName;

public final class CustomerDetailLight {

    @SerializedName("Address1")
    private String address1;
    /**
     * Balance is a Double parsed from a JSON number; CustomerRechargeDetails carries a separate
     * CurrentBalance, and nothing here relates the two.
     */
    @SerializedName("Balance")
    private Double balance;
    @SerializedName("BigCity")
    private String bigCity;
    @SerializedName("Class")
    private String className;
    @SerializedName("CustomerRechargeDetails")
    private CustomerRechargeDetails customerRechargeDetails;
    /**
     * DateofBirth, DisconnectionDate and NextRechargeDate are kept as the raw JSON strings;
     * nothing here parses or validates them.
     */
    @SerializedName("DateofBirth")
    private String dateOfBirth;
    @SerializedName("DisconnectionDate")
    private String disconnectionDate;
    /**
     * Must be a whole JSON number, since Gson rejects a fractional value for an Integer field.
     */
    @SerializedName("DisconnectionDays")
    private Integer disconnectionDays;
    @SerializedName("Exception")
    private Object exception;
    @SerializedName("FinancialAccountId")
    private Integer financialAccountId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("Id")
    private Integer id;
    @SerializedName("InternetUserIs")
    private String internetUserIs;
    @SerializedName("IsException")
    private Object exceptionFlag;
    @SerializedName("Language")
    private String language;
    @SerializedName("MiddleName")
    private String middleName;
    @SerializedName("NextRechargeDate")
    private String nextRechargeDate;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("ResponseID")
    private Object responseId;
    @SerializedName("SmallCity")
    private String smallCity;
    @SerializedName("State")
    private String state;
    @SerializedName("Status")
    private String status;
    @SerializedName("Street")
    private String street;
    /**
     * The key must be SurtName exactly; Gson matches keys case-sensitively, so a reply with
     * another spelling leaves this field null.
     */
    @SerializedName("SurtName")
    private String surtName;
    @SerializedName("TGGroup")
    private String tgGroup;
    @SerializedName("Title")
    private Object title;
    /**
     * Read as text, so a count sent as a JSON number arrives as its digit string.
     */
    @SerializedName("TotalExistingConnection")
    private String totalExistingConnection;
    @SerializedName("Type")
    private String type;

    public final String getAddress1() {
        return this.address1;
    }

    public final Double getBalance() {
        return this.balance;
    }

    public final String getBigCity() {
        return this.bigCity;
    }

    public final String get_class() {
        return this.className;
    }

    public final CustomerRechargeDetails getCustomerRechargeDetails() {
        return this.customerRechargeDetails;
    }

    public final String getDateofBirth() {
        return this.dateOfBirth;
    }

    public final String getDisconnectionDate() {
        return this.disconnectionDate;
    }

    public final Integer getDisconnectionDays() {
        return this.disconnectionDays;
    }

    public final Object getException() {
        return this.exception;
    }

    public final Integer getFinancialAccountId() {
        return this.financialAccountId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getInternetUserIs() {
        return this.internetUserIs;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final String getNextRechargeDate() {
        return this.nextRechargeDate;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final Object getResponseID() {
        return this.responseId;
    }

    public final String getSmallCity() {
        return this.smallCity;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getSurtName() {
        return this.surtName;
    }

    public final String getTGGroup() {
        return this.tgGroup;
    }

    public final Object getTitle() {
        return this.title;
    }

    public final String getTotalExistingConnection() {
        return this.totalExistingConnection;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Returns the IsException value as Object, a Boolean when the JSON holds true or false, so
     * callers need a cast or equals check, not unboxing.
     */
    public final Object isException() {
        return this.exceptionFlag;
    }
}
