/*
 * Describes one room on a customer account. It holds the room's name, its recording setting, the
 * set-top box and smart card parsed with the login-result types, and the list of commercial
 * products in that room. Gson fills it from JSON, and the getters return the stored objects and
 * list directly, so edits through them change this room.
 */
package com.zenderia.infinity.models.getcustomerdetails;

import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.models.logininfinityresult.SetTopBox;
import com.zenderia.infinity.models.logininfinityresult.SmartCard;

import java.util.List;

public final class CustomerRoom {

    @SerializedName("CommercialProductList")
    private List<CommercialProductList> commercialProductList;
    @SerializedName("Exception")
    private Object exception;
    @SerializedName("IsException")
    private Object exceptionFlag;
    /**
     * A missing key leaves null, so unboxing isRecordingEnabled() straight into a boolean throws
     * NullPointerException.
     */
    @SerializedName("IsRecordingEnabled")
    private Boolean isRecordingEnabled;
    @SerializedName("ResponseID")
    private Object responseId;
    @SerializedName("RoomName")
    private String roomName;
    @SerializedName("SetTopBox")
    private SetTopBox setTopBox;
    @SerializedName("SmartCard")
    private SmartCard smartCard;

    public final List<CommercialProductList> getCommercialProductList() {
        return this.commercialProductList;
    }

    public final Object getException() {
        return this.exception;
    }

    public final Object getResponseID() {
        return this.responseId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final SetTopBox getSetTopBox() {
        return this.setTopBox;
    }

    public final SmartCard getSmartCard() {
        return this.smartCard;
    }

    public final Object isException() {
        return this.exceptionFlag;
    }

    public final Boolean isRecordingEnabled() {
        return this.isRecordingEnabled;
    }
}
