/*
 * Holds one notification as both a Room row and a Gson object. The @SerializedName keys name the
 * JSON fields, while column names come from the field names because no @ColumnInfo sets a name.
 * NotificationDao_Impl reads these getters to bind its insert, and
 * InfinityDatabase.readNotification fills the setters from a cursor, so field changes must follow
 * the table schema.
 */
package com.zenderia.infinity.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "Notification_Info_Table")
public class NotificationEntity {

    /**
     * This is the primary key with no autoGenerate, so the value comes from the JSON or the
     * caller. Room treats it as NOT NULL, and inserting an equal id replaces the old row.
     */
    @Expose
    @SerializedName("MessageRowID")
    @PrimaryKey
    @ColumnInfo
    @NonNull
    private Integer messageRowID;


    /**
     * The JSON key and column name differ here (click_action vs clickAction); several other keys
     * differ from their columns only in capitalization.
     */
    @Expose
    @SerializedName("click_action")
    @ColumnInfo
    private String clickAction;

    @Expose
    @SerializedName("Type")
    @ColumnInfo
    private String type;

    @Expose
    @SerializedName("Title")
    @ColumnInfo
    private String title;

    @Expose
    @SerializedName("Message")
    @ColumnInfo
    private String message;

    @Expose
    @SerializedName("ImageUrl")
    @ColumnInfo
    private String imageUrl;

    @Expose
    @SerializedName("RedirectionName")
    @ColumnInfo
    private String redirectionName;

    @Expose
    @SerializedName("RedirectionType")
    @ColumnInfo
    private String redirectionType;

    /**
     * Uses a wrapper type, so a missing expiry is stored as NULL; such rows never pass the expiry
     * filters in InfinityDatabase.
     */
    @Expose
    @SerializedName("Expireunixtime")
    @ColumnInfo
    private Long expireunixtime;

    @Expose
    @SerializedName("NotificationType")
    @ColumnInfo
    private String notificationType;

    @Expose
    @SerializedName("ButtonTitle")
    @ColumnInfo
    private String buttonTitle;

    /**
     * The column keeps this exact casing, uTMKeyword, which readNotification looks up by name.
     */
    @Expose
    @SerializedName("UTMKeyword")
    @ColumnInfo
    private String uTMKeyword;

    /**
     * Defaults to false, so a notification parsed without isLiked is stored as 0 in its NOT NULL
     * column.
     */
    @Expose
    @SerializedName("isLiked")
    @ColumnInfo
    private boolean isLiked = false;


    /**
     * A primitive long, so absent JSON leaves it 0 and the NOT NULL column always gets a value;
     * the notification queries sort newest first by it.
     */
    @Expose
    @SerializedName("createdOn")
    @ColumnInfo
    private long createdOn;


    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getClickAction() {
        return clickAction;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public Long getExpireUnixTime() {
        return expireunixtime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageRowId() {
        return messageRowID;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getRedirectionName() {
        return redirectionName;
    }

    public String getRedirectionType() {
        return redirectionType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    public String getUtmKeyword() {
        return uTMKeyword;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setExpireUnixTime(Long expireUnixTime) {
        this.expireunixtime = expireUnixTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiked(boolean like) {
        isLiked = like;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageRowId(Integer messageRowId) {
        this.messageRowID = messageRowId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setRedirectionName(String redirectionName) {
        this.redirectionName = redirectionName;
    }

    public void setRedirectionType(String redirectionType) {
        this.redirectionType = redirectionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setUtmKeyword(String utmKeyword) {
        this.uTMKeyword = utmKeyword;
    }
}
