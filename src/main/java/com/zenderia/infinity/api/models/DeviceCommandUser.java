/*
 * Holds the user block placed under the User key of DeviceCommandRequest, with EntityUserType and
 * UserID as strings that the caller sets and Gson writes out.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceCommandUser {

    @Expose
    @SerializedName("EntityUserType")
    private String entityUserType;
    @Expose
    @SerializedName("UserID")
    private String userId;

    public String getEntityUserType() {
        return entityUserType;
    }

    public String getUserID() {
        return userId;
    }

    public void setEntityUserType(String entityUserType) {
        this.entityUserType = entityUserType;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

}
