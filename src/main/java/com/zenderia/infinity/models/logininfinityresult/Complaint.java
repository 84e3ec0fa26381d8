/*
 * Holds one complaint record that Gson parses out of the login reply's customer details. Gson
 * builds it through the no-argument constructor and fills the private fields by reflection,
 * matching each JSON key to the name in its @SerializedName. There are no setters, so each getter
 * returns the value exactly as parsed. Every field except the complaint id is typed Object, so its
 * runtime class depends on what the JSON held.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class Complaint {
  /**
   * Keys must match the JSON exactly, case included. With Gson's default settings, a key absent
   * from the reply leaves its field null rather than failing the parse.
   */
  @SerializedName("CategoryID")
  private Object categoryId;

  @SerializedName("CategoryName")
  private Object categoryName;

  @SerializedName("ClosingDateTime")
  private Object closingDateTime;

  @SerializedName("ClosureRemarks")
  private Object closureRemarks;

  /**
   * This is the only typed field. Gson reads it as a whole number, so a fractional value such as
   * 12.5 fails the parse instead of being rounded. A missing key leaves null, which must be
   * checked before unboxing to int.
   */
  @SerializedName("ComplainId")
  private Integer complainId;

  @SerializedName("ComplaintDescription")
  private Object complaintDescription;

  @SerializedName("Email")
  private Object email;

  @SerializedName("Exception")
  private Object exception;

  /**
   * isException returns this raw Object, not a boolean. Under Gson's default Object handling, a
   * JSON true arrives as Boolean.TRUE and a quoted "true" arrives as a String, so test the type
   * first.
   */
  @SerializedName("IsException")
  private Object exceptionFlag;

  @SerializedName("IBSCustomerID")
  private Object ibsCustomerId;

  @SerializedName("LoggingDate")
  private Object loggingDate;

  @SerializedName("Phone1")
  private Object phone1;

  @SerializedName("Phone2")
  private Object phone2;

  @SerializedName("PinCode")
  private Object pinCode;

  @SerializedName("ProductName")
  private Object productName;

  @SerializedName("QrcId")
  private Object qrcId;

  @SerializedName("Qrc")
  private Object qrc;

  @SerializedName("ResolutionId")
  private Object resolutionId;

  @SerializedName("ResponseID")
  private Object responseId;

  @SerializedName("SetTopBoxNumber")
  private Object setTopBoxNumber;

  @SerializedName("Status")
  private Object status;

  @SerializedName("SubSubType")
  private Object subSubType;

  @SerializedName("SubSubTypeId")
  private Object subSubTypeId;

  @SerializedName("SubType")
  private Object subType;

  @SerializedName("SubTypeId")
  private Object subTypeId;

  @SerializedName("TypeId")
  private Object typeId;

  @SerializedName("Type")
  private Object type;

  @SerializedName("WorkOrderId")
  private Object workOrderId;

  /**
   * Under Gson's default handling, a JSON array here becomes a List and a JSON object becomes a
   * map. The caller must work out the element layout.
   */
  @SerializedName("WODetailCollection")
  private Object workOrderDetailCollection;

  public Complaint() {}

  public final Object getCategoryID() {
    return categoryId;
  }

  public final Object getCategoryName() {
    return categoryName;
  }

  public final Object getClosingDateTime() {
    return closingDateTime;
  }

  public final Object getClosureRemarks() {
    return closureRemarks;
  }

  public final Integer getComplainId() {
    return complainId;
  }

  public final Object getComplaintDescription() {
    return complaintDescription;
  }

  public final Object getEmail() {
    return email;
  }

  public final Object getException() {
    return exception;
  }

  public final Object isException() {
    return exceptionFlag;
  }

  public final Object getIBSCustomerID() {
    return ibsCustomerId;
  }

  public final Object getLoggingDate() {
    return loggingDate;
  }

  public final Object getPhone1() {
    return phone1;
  }

  public final Object getPhone2() {
    return phone2;
  }

  public final Object getPinCode() {
    return pinCode;
  }

  public final Object getProductName() {
    return productName;
  }

  public final Object getQrcId() {
    return qrcId;
  }

  public final Object getQrc() {
    return qrc;
  }

  public final Object getResolutionId() {
    return resolutionId;
  }

  public final Object getResponseID() {
    return responseId;
  }

  public final Object getSetTopBoxNumber() {
    return setTopBoxNumber;
  }

  public final Object getStatus() {
    return status;
  }

  public final Object getSubSubType() {
    return subSubType;
  }

  public final Object getSubSubTypeId() {
    return subSubTypeId;
  }

  public final Object getSubType() {
    return subType;
  }

  public final Object getSubTypeId() {
    return subTypeId;
  }

  public final Object getTypeId() {
    return typeId;
  }

  public final Object getType() {
    return type;
  }

  public final Object getWorkOrderId() {
    return workOrderId;
  }

  public final Object getWODetailCollection() {
    return workOrderDetailCollection;
  }
}
