/*
 * Describes one room entry: a SetTopBox object, a SmartCard object, an array of
 * CommercialProductList entries, a room name, a recording flag held as text, and response fields.
 * Login holds an array of these, and toString nests each child's text into its own output.
 */
package com.zenderia.infinity.modals.LoginModal;

import java.util.Arrays;

public class RoomList {
    private String Exception;

    /**
     * These fields share their types' simple names, so in expressions inside this class SetTopBox,
     * SmartCard and CommercialProductList mean the fields, not the classes.
     */
    private SetTopBox SetTopBox;

    private String ResponseID;

    /**
     * The array is kept by reference: the getter returns the same array, and element changes made
     * through it alter this room's products.
     */
    private CommercialProductList[] CommercialProductList;

    private SmartCard SmartCard;

    private String RoomName;

    /**
     * IsRecordingEnabled is a String, not a boolean, so any check is a text comparison, and null
     * means unset.
     */
    private String IsRecordingEnabled;

    private String IsException;

    public CommercialProductList[] getCommercialProductList() {
        return CommercialProductList;
    }

    public void setCommercialProductList(CommercialProductList[] CommercialProductList) {
        this.CommercialProductList = CommercialProductList;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public String getIsRecordingEnabled() {
        return IsRecordingEnabled;
    }

    public void setIsRecordingEnabled(String IsRecordingEnabled) {
        this.IsRecordingEnabled = IsRecordingEnabled;
    }

    public String getResponseID() {
        return ResponseID;
    }

    public void setResponseID(String ResponseID) {
        this.ResponseID = ResponseID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public SetTopBox getSetTopBox() {
        return SetTopBox;
    }

    public void setSetTopBox(SetTopBox SetTopBox) {
        this.SetTopBox = SetTopBox;
    }

    public SmartCard getSmartCard() {
        return SmartCard;
    }

    public void setSmartCard(SmartCard SmartCard) {
        this.SmartCard = SmartCard;
    }

    @Override
    public String toString() {
        // Arrays.toString renders the product array as "[ClassPojo [...], ClassPojo [...]]", an
        // empty array as "[]" and a null one as "null". SetTopBox and SmartCard are printed
        // through their own toString.
        return "ClassPojo [Exception = " + Exception + ", SetTopBox = " + SetTopBox + ", ResponseID = " + ResponseID + ", CommercialProductList = " + Arrays.toString(CommercialProductList) + ", SmartCard = " + SmartCard + ", RoomName = " + RoomName + ", IsRecordingEnabled = " + IsRecordingEnabled + ", IsException = " + IsException + "]";
    }
}
