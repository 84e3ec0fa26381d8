/*
 * Holds the fields of a registered-mobile update request, mapped to JSON keys for Gson and filled
 * through setters, and flattens itself into an Android Parcel for passing between components.
 * smsId and isNewRmn are boxed Integers that may be null, so the Parcel format puts a presence
 * byte before each of them, while every other field is written directly. The write method and the
 * Parcel constructor must stay in step field by field.
 */
package com.zenderia.infinity.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRmnRequest implements Parcelable {

    /**
     * Boxed so that an unset SMSID stays null and can be told apart from 0; Gson leaves it null
     * when the key is missing.
     */
    @SerializedName("SMSID")
    @Expose
    private Integer smsId;
    @SerializedName("VCNO")
    @Expose
    private String vcNo;
    /**
     * A primitive int, unlike smsId, so an unset row id reads as 0 and is parcelled without a
     * presence byte.
     */
    @SerializedName("ZTRowid")
    @Expose
    private int ztRowId;
    @SerializedName("AltMobileNo")
    @Expose
    private String altMobileNo;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("OTP")
    @Expose
    private String otp;
    @SerializedName("OTPNew")
    @Expose
    private String otpNew;
    @SerializedName("InfrontOfTv")
    @Expose
    private String infrontOfTv;
    @SerializedName("MobileType")
    @Expose
    private String mobileType;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("IsNewRMN")
    @Expose
    private Integer isNewRmn;

    public static final Creator<UpdateRmnRequest> CREATOR = new Creator<UpdateRmnRequest>() {
        @Override
        public UpdateRmnRequest createFromParcel(Parcel in) {
            return new UpdateRmnRequest(in);
        }

        @Override
        public UpdateRmnRequest[] newArray(int size) {
            return new UpdateRmnRequest[size];
        }
    };


    public UpdateRmnRequest() {
    }

    public String getAltMobileNo() {
        return altMobileNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getInfrontOfTv() {
        return infrontOfTv;
    }

    public Integer getIsNewRMN() {
        return isNewRmn;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getOTP() {
        return otp;
    }

    public String getOTPNew() {
        return otpNew;
    }

    /**
     * Unboxes smsId to int, so smsId must be non-null when this is called; unboxing null throws
     * NullPointerException.
     */
    public int getSMSID() {
        return smsId;
    }

    public String getSource() {
        return source;
    }

    public String getVCNO() {
        return vcNo;
    }

    public int getZTRowid() {
        return ztRowId;
    }

    public void setAltMobileNo(String altMobileNo) {
        this.altMobileNo = altMobileNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setInfrontOfTv(String infrontOfTv) {
        this.infrontOfTv = infrontOfTv;
    }

    public void setIsNewRMN(Integer isNewRMN) {
        this.isNewRmn = isNewRMN;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }

    public void setOTPNew(String otpNew) {
        this.otpNew = otpNew;
    }

    public void setSMSID(Integer smsId) {
        this.smsId = smsId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVCNO(String vcNo) {
        this.vcNo = vcNo;
    }

    public void setZTRowid(int ztRowId) {
        this.ztRowId = ztRowId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot carry a null, so a flag byte comes first: 0x00 for null with nothing
        // after it, or 0x01 followed by the value. For example, smsId 42 writes 0x01 then 42, and
        // null writes only 0x00.
        if (smsId == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(smsId);
        }
        // From here the order is vcNo, ztRowId, then seven strings; the Parcel constructor reads
        // exactly this sequence, so adding or moving a field means changing both methods.
        dest.writeString(this.vcNo);
        dest.writeInt(this.ztRowId);
        dest.writeString(this.altMobileNo);
        dest.writeString(this.source);
        dest.writeString(this.otp);
        dest.writeString(this.otpNew);
        dest.writeString(this.infrontOfTv);
        dest.writeString(this.mobileType);
        dest.writeString(this.brand);

        // isNewRmn uses the same flag scheme as smsId and is written last, after brand.
        if (isNewRmn == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(isNewRmn);
        }
    }

    protected UpdateRmnRequest(Parcel in) {
        // Reads the flag byte first: 0x00 means smsId was null and no int follows, and any other
        // byte means an int follows.
        if (in.readByte() == 0x00) {
            smsId = null;
        } else {
            smsId = in.readInt();
        }
        this.vcNo = in.readString();
        this.ztRowId = in.readInt();
        this.altMobileNo = in.readString();
        this.source = in.readString();
        this.otp = in.readString();
        this.otpNew = in.readString();
        this.infrontOfTv = in.readString();
        this.mobileType = in.readString();
        this.brand = in.readString();

        if (in.readByte() == 0x00) {
            isNewRmn = null;
        } else {
            isNewRmn = in.readInt();
        }
    }
}
