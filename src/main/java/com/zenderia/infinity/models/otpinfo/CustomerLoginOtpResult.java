/*
 * Carries the customer record inside a mobile OTP login reply: identity, address, balance,
 * recharge and disconnection details, and a list of rooms. Gson fills the private fields by the
 * JSON keys named in each annotation. The class exposes them only through getters, so once parsed
 * an instance is read-only to callers. A missing key leaves its field null, since no field has a
 * default.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.models.logininfinityresult.RoomList;

import java.util.List;

public final class CustomerLoginOtpResult {
    /**
     * Fields typed Object take whatever JSON shape arrives. Gson turns numbers into Double,
     * objects into maps and arrays into lists, so callers must check the type before casting.
     */
    @SerializedName("Address1")
    private Object address1;
    @SerializedName("Balance")
    private Double balance;
    @SerializedName("BigCity")
    private String bigCity;
    /**
     * Named _class because the plain lower-camel name would be the Java keyword class.
     */
    @SerializedName("Class")
    private String _class;
    /**
     * Nested recharge details, parsed by CustomerRechargeDetails; null if the key is absent.
     */
    @SerializedName("CustomerRechargeDetails")
    private CustomerRechargeDetails customerRechargeDetails;
    /**
     * This date and the others here stay as raw strings; this class does no parsing or format
     * check.
     */
    @SerializedName("DateofBirth")
    private String dateofBirth;
    @SerializedName("DisconnectionDate")
    private String disconnectionDate;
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
    /**
     * Typed Object here, while CustomerRechargeDetails types the same key as Boolean, so this
     * value needs a type check before use.
     */
    @SerializedName("IsException")
    private Object isException;
    @SerializedName("Language")
    private String language;
    @SerializedName("MiddleName")
    private String middleName;
    @SerializedName("NextRechargeDate")
    private String nextRechargeDate;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("RTN1")
    private String rTN1;
    @SerializedName("RTN2")
    private String rTN2;
    @SerializedName("ResponseID")
    private Object responseID;
    /**
     * The element type comes from the logininfinityresult package; the list is null, not empty,
     * when the key is missing.
     */
    @SerializedName("RoomList")
    private List<RoomList> roomList;
    @SerializedName("SmallCity")
    private String smallCity;
    @SerializedName("State")
    private String state;
    @SerializedName("Status")
    private String status;
    @SerializedName("Street")
    private String street;
    @SerializedName("SurtName")
    private String surtName;
    @SerializedName("Title")
    private Object title;
    @SerializedName("TotalExistingConnection")
    private Object totalExistingConnection;
    @SerializedName("Type")
    private String type;

    public final Object getAddress1() {
        return this.address1;
    }

    /**
     * A boxed Double, so a reply that omits Balance gives null rather than zero.
     */
    public final Double getBalance() {
        return this.balance;
    }

    public final String getBigCity() {
        return this.bigCity;
    }

    public final String get_class() {
        return this._class;
    }

    public final CustomerRechargeDetails getCustomerRechargeDetails() {
        return this.customerRechargeDetails;
    }

    public final String getDateofBirth() {
        return this.dateofBirth;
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

    /**
     * Returns the raw IsException value, not a boolean, and null when the key was absent.
     */
    public final Object isException() {
        return this.isException;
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

    public final String getRTN1() {
        return this.rTN1;
    }

    public final String getRTN2() {
        return this.rTN2;
    }

    public final Object getResponseID() {
        return this.responseID;
    }

    public final List<RoomList> getRoomList() {
        return this.roomList;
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

    public final Object getTitle() {
        return this.title;
    }

    public final Object getTotalExistingConnection() {
        return this.totalExistingConnection;
    }

    public final String getType() {
        return this.type;
    }
}
