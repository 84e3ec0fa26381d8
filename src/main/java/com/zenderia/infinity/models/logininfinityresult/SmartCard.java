/*
 * Holds one smart card record nested in a RoomList entry, which Gson parses into ids, number, name
 * and status fields exposed through getters only. Its integer ids bind as Integer and are null
 * when absent.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class SmartCard {
  @SerializedName("CategoryId")
  private Integer categoryId;

  @SerializedName("CategoryName")
  private Object categoryName;

  @SerializedName("CommercialProductId")
  private Integer commercialProductId;

  /**
   * This is an Object here, unlike SetTopBox's String field with the same key. Under Gson's
   * defaults a string value still arrives as a String but a numeric one as a Double, so cast only
   * after an instanceof check.
   */
  @SerializedName("CommercialProductName")
  private Object commercialProductName;

  @SerializedName("Exception")
  private Object exception;

  /**
   * isException returns this as a raw Object, not a boolean, so callers must test its runtime type
   * before treating it as true or false.
   */
  @SerializedName("IsException")
  private Object exceptionFlag;

  @SerializedName("AgreementDetailId")
  private Integer agreementDetailId;

  @SerializedName("DeviceId")
  private Integer deviceId;

  @SerializedName("Name")
  private Object name;

  @SerializedName("Number")
  private String number;

  @SerializedName("TechnicalProductId")
  private Integer technicalProductId;

  @SerializedName("TechnicalProductName")
  private Object technicalProductName;

  @SerializedName("Status")
  private Object status;

  public SmartCard() {}

  public final Integer getAgreementDetailId() {
    return agreementDetailId;
  }

  public final Integer getCategoryId() {
    return categoryId;
  }

  public final Object getCategoryName() {
    return categoryName;
  }

  public final Integer getCommercialProductId() {
    return commercialProductId;
  }

  public final Object getCommercialProductName() {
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
}
