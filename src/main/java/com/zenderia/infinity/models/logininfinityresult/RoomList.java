/*
 * Describes one entry in the customer's RoomList: its set-top box, smart card, product list,
 * recording flag and price strings. Gson fills all of these, and the getters return them
 * unchanged.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.models.getcustomerdetails.CommercialProductList;

import java.util.List;

public final class RoomList {
    /**
     * All three prices are Strings, so summing or comparing them needs explicit parsing. Nothing
     * here checks that totalPrice equals packagePrice plus addonPrice.
     */
    @SerializedName("addonPrice")
    private String addonPrice;

    /**
     * Gson builds this as an ArrayList; it is null when the key is absent.
     */
    @SerializedName("CommercialProductList")
    private List<CommercialProductList> commercialProductList;

    @SerializedName("Exception")
    private Object exception;

    @SerializedName("IsException")
    private Object exceptionFlag;

    @SerializedName("packagePrice")
    private String packagePrice;

    @SerializedName("ResponseID")
    private Object responseId;

    @SerializedName("RoomName")
    private Object roomName;

    @SerializedName("SetTopBox")
    private SetTopBox setTopBox;

    @SerializedName("SmartCard")
    private SmartCard smartCard;

    /**
     * This is a Boolean wrapper, so an absent key gives null. Using isRecordingEnabled directly in
     * an if statement would then throw NullPointerException on unboxing.
     */
    @SerializedName("IsRecordingEnabled")
    private Boolean recordingEnabled;

    @SerializedName("totalPrice")
    private String totalPrice;

    public RoomList() {
    }

    public final String getAddonPrice() {
        return addonPrice;
    }

    public final List<CommercialProductList> getCommercialProductList() {
        return commercialProductList;
    }

    public final Object getException() {
        return exception;
    }

    public final Object isException() {
        return exceptionFlag;
    }

    public final String getPackagePrice() {
        return packagePrice;
    }

    public final Object getResponseID() {
        return responseId;
    }

    public final Object getRoomName() {
        return roomName;
    }

    public final SetTopBox getSetTopBox() {
        return setTopBox;
    }

    public final SmartCard getSmartCard() {
        return smartCard;
    }

    public final Boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public final String getTotalPrice() {
        return totalPrice;
    }
}
