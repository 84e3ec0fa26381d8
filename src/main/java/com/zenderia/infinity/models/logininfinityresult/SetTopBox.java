/*
 * Holds one set-top box record nested in a RoomList entry. Gson parses it into agreement detail,
 * category, commercial product, technical product and device ids, plus number, name and status
 * fields. It matches SmartCard field for field, apart from CSSNNumber, IsHD and a String-typed
 * CommercialProductName.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class SetTopBox {
  @SerializedName("CategoryId")
  private Integer categoryId;

  @SerializedName("CategoryName")
  private Object categoryName;

  @SerializedName("CSSNNumber")
  private Object cssnNumber;

  @SerializedName("Exception")
  private Object exception;

  @SerializedName("IsException")
  private Object exceptionFlag;

  /**
   * isHD returns this Boolean as it is, so a reply without IsHD yields null; test for null before
   * unboxing.
   */
  @SerializedName("IsHD")
  private Boolean hd;

  @SerializedName("AgreementDetailId")
  private Integer agreementDetailId;

  @SerializedName("CommercialProductId")
  private Integer commercialProductId;

  @SerializedName("DeviceId")
  private Integer deviceId;

  @SerializedName("Name")
  private Object name;

  /**
   * Number is a String, so leading zeros and non-digit characters survive exactly as sent. Convert
   * it only where the value is known to be numeric.
   */
  @SerializedName("Number")
  private String number;

  @SerializedName("TechnicalProductId")
  private Integer technicalProductId;

  @SerializedName("TechnicalProductName")
  private Object technicalProductName;

  @SerializedName("Status")
  private Object status;

  /**
   * This is a String here but an Object in SmartCard, so code handling both classes cannot read
   * this name the same way.
   */
  @SerializedName("CommercialProductName")
  private String commercialProductName;

  public SetTopBox() {}

  public final Integer getAgreementDetailId() {
    return agreementDetailId;
  }

  public final Integer getCategoryId() {
    return categoryId;
  }

  public final Object getCategoryName() {
    return categoryName;
  }

  public final Object getCSSNNumber() {
    return cssnNumber;
  }

  public final Integer getCommercialProductId() {
    return commercialProductId;
  }

  public final String getCommercialProductName() {
    return commercialProductName;
  }

  public final Integer getDeviceId() {
    return deviceId;
  }

  public final Object getException() {
    return exception;
  }

  public final Object isException() {
    return exceptionFlag;
  }

  public final Object getName() {
    return name;
  }

  public final String getNumber() {
    return number;
  }

  public final Object getStatus() {
    return status;
  }

  public final Integer getTechnicalProductId() {
    return technicalProductId;
  }

  public final Object getTechnicalProductName() {
    return technicalProductName;
  }

  public final Boolean isHD() {
    return hd;
  }
}
