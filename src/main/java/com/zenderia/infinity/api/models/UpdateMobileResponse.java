/*
 * Holds a mobile-update reply whose three text fields come from JSON through Gson or from the
 * setters, and writes itself into an Android Parcel so it can be passed between components.
 */
package com.zenderia.infinity.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMobileResponse implements Parcelable {

    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("Result")
    @Expose
    private String result;

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<UpdateMobileResponse> CREATOR = new Creator<UpdateMobileResponse>() {
        @Override
        public UpdateMobileResponse createFromParcel(Parcel in) {
            return new UpdateMobileResponse(in);
        }

        @Override
        public UpdateMobileResponse[] newArray(int size) {
            return new UpdateMobileResponse[size];
        }
    };

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }

    public UpdateMobileResponse() {
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go out in a fixed order that the Parcel constructor reads back in the
        // same order; reordering either side swaps field values.
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.result);
    }

    protected UpdateMobileResponse(Parcel in) {
        this.errorCode = in.readString();
        this.errorMsg = in.readString();
        this.result = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
