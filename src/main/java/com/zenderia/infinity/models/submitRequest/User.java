/*
 * Carries a set of user fields both as JSON, through Gson's SerializedName keys, and between
 * Android components as a Parcelable. Callers fill it through the no-argument constructor and
 * setters. writeToParcel flattens the nine fields in a fixed order, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in that same order, so
 * the two lists must change together.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * Gson matches the SerializedName key, not the field or getter name, so this field travels as
     * UserID; Expose matters only when the Gson instance excludes fields that lack it.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("EntityUserType")
    @Expose
    private String entityUserType;
    @SerializedName("EntitySubType")
    @Expose
    private String entitySubType;
    @SerializedName("InternalUserID")
    @Expose
    private Integer internalUserId;
    @SerializedName("InternalUserType")
    @Expose
    private String internalUserType;
    @SerializedName("IPAddress")
    @Expose
    private String ipAddress;
    @SerializedName("BizOperationID")
    @Expose
    private String bizOperationId;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("BrowserDetail")
    @Expose
    private String browserDetail;

    /**
     * Android uses this to rebuild User objects from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Gson needs this to create instances, and callers use it to build one by hand; every field
     * starts null.
     */
    public User() {
    }

    public String getBizOperationID() {
        return bizOperationId;
    }

    public String getBrowserDetail() {
        return browserDetail;
    }

    public String getEntitySubType() {
        return entitySubType;
    }

    public String getEntityUserType() {
        return entityUserType;
    }

    public String getIPAddress() {
        return ipAddress;
    }

    public Integer getInternalUserID() {
        return internalUserId;
    }

    public String getInternalUserType() {
        return internalUserType;
    }

    public String getSource() {
        return source;
    }

    public Integer getUserID() {
        return userId;
    }

    public void setBizOperationID(String bizOperationID) {
        this.bizOperationId = bizOperationID;
    }

    public void setBrowserDetail(String browserDetail) {
        this.browserDetail = browserDetail;
    }

    public void setEntitySubType(String entitySubType) {
        this.entitySubType = entitySubType;
    }

    public void setEntityUserType(String entityUserType) {
        this.entityUserType = entityUserType;
    }

    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setInternalUserID(Integer internalUserID) {
        this.internalUserId = internalUserID;
    }

    public void setInternalUserType(String internalUserType) {
        this.internalUserType = internalUserType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserID(Integer userID) {
        this.userId = userID;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer fields go through writeValue, which stores a type tag and so keeps a null;
        // the string fields use writeString, which also carries null.
        dest.writeValue(userId);
        dest.writeString(entityUserType);
        dest.writeString(entitySubType);
        dest.writeValue(internalUserId);
        dest.writeString(internalUserType);
        dest.writeString(ipAddress);
        dest.writeString(bizOperationId);
        dest.writeString(source);
        dest.writeString(browserDetail);
    }

    /**
     * Reads fields in exactly the write order. For example, if a new string is written right after
     * userId but not read here, entityUserType receives that new value and every later field
     * shifts by one.
     */
    protected User(Parcel in) {
        userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        entityUserType = in.readString();
        entitySubType = in.readString();
        internalUserId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        internalUserType = in.readString();
        ipAddress = in.readString();
        bizOperationId = in.readString();
        source = in.readString();
        browserDetail = in.readString();
    }

}
