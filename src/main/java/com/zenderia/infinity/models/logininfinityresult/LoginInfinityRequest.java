/*
 * Builds the login request body the app sends. The caller fills the user id, password, device
 * token and optional request GUID through setters, and serialization writes each field under its
 * annotated key. Three fields start with fixed defaults, which stay unless a setter overwrites
 * them.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class LoginInfinityRequest {

  @SerializedName("password")
  private String password;

  @SerializedName("userId")
  private String userId;

  @SerializedName("ClientHost")
  private String clientHost = "Android";

  /**
   * With Gson's default settings, null fields are left out of the output, so an unset RequestGuid
   * sends no key at all.
   */
  @SerializedName("RequestGuid")
  private Object requestGuid;

  /**
   * Because this is a String, it is serialized as the JSON string "true" rather than a boolean
   * literal.
   */
  @SerializedName("IsSessionStart")
  private String sessionStartFlag = "true";

  @SerializedName("device_token")
  private String deviceToken;

  @SerializedName("device_type")
  private String deviceType = "Android";

  public LoginInfinityRequest() {}

  public final String getClientHost() {
    return clientHost;
  }

  public final String getDeviceToken() {
    return deviceToken;
  }

  public final String getDeviceType() {
    return deviceType;
  }

  public final String getPassword() {
    return password;
  }

  public final Object getRequestGuid() {
    return requestGuid;
  }

  public final String getUserId() {
    return userId;
  }

  public final String isSessionStart() {
    return sessionStartFlag;
  }

  public final void setClientHost(String clientHost) {
    this.clientHost = clientHost;
  }

  public final void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public final void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public final void setPassword(String password) {
    this.password = password;
  }

  public final void setRequestGuid(Object requestGuid) {
    this.requestGuid = requestGuid;
  }

  public final void setSessionStart(String sessionStart) {
    sessionStartFlag = sessionStart;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }
}
