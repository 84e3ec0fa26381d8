/*
 * Holds renewal process data of two Integers and three Strings, which Gson maps to and from JSON
 * and which passes through an Android Parcel. The Integers are written with writeValue and read
 * with readValue, so a null wrapper survives the round trip. The Strings use writeString and
 * readString. The constructor that takes a Parcel must read fields in the same order writeToParcel
 * writes them.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenewalProcessInfo implements Parcelable {
    @Expose
    @SerializedName("RenewalProcessType")
    private Integer renewalProcessType;
    @Expose
    @SerializedName("ProcessID")
    private Integer processID;
    @Expose
    @SerializedName("ProcessFlag")
    private String processFlag;
    @Expose
    @SerializedName("MiscFlag")
    private String miscFlag;
    @Expose
    @SerializedName("Source")
    private String source;

    /**
     * 
     * @return
     *     The miscFlag
     */
    public String getMiscFlag() {
        return miscFlag;
    }

    /**
     * 
     * @param miscFlag
     *     The MiscFlag
     */
    public void setMiscFlag(String miscFlag) {
        this.miscFlag = miscFlag;
    }

    /**
     * 
     * @return
     *     The processFlag
     */
    public String getProcessFlag() {
        return processFlag;
    }

    /**
     * 
     * @param processFlag
     *     The ProcessFlag
     */
    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    /**
     * 
     * @return
     *     The processID
     */
    public Integer getProcessID() {
        // May return null, so unboxing it into an int without a check throws NullPointerException.
        return processID;
    }

    /**
     * 
     * @param processID
     *     The ProcessID
     */
    public void setProcessID(Integer processID) {
        this.processID = processID;
    }

    /**
     * 
     * @return
     *     The renewalProcessType
     */
    public Integer getRenewalProcessType() {
        return renewalProcessType;
    }

    /**
     * 
     * @param renewalProcessType
     *     The RenewalProcessType
     */
    public void setRenewalProcessType(Integer renewalProcessType) {
        this.renewalProcessType = renewalProcessType;
    }

    /**
     * 
     * @return
     *     The source
     */
    public String getSource() {
        return source;
    }

    /**
     * 
     * @param source
     *     The Source
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null Integer is written safely. writeInt would
        // throw NullPointerException when unboxing null.
        dest.writeValue(this.renewalProcessType);
        dest.writeValue(this.processID);
        dest.writeString(this.processFlag);
        dest.writeString(this.miscFlag);
        dest.writeString(this.source);
    }

    /**
     * Leaves every field null, giving Gson a constructor to use when parsing.
     */
    public RenewalProcessInfo() {
    }

    protected RenewalProcessInfo(Parcel in) {
        // readValue returns Object; the cast matches the Integer written first in writeToParcel.
        // Order: renewalProcessType, processID, then the three Strings.
        this.renewalProcessType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.processID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.processFlag = in.readString();
        this.miscFlag = in.readString();
        this.source = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field to call the Parcel constructor.
     */
    public static final Parcelable.Creator<RenewalProcessInfo> CREATOR = new Parcelable.Creator<RenewalProcessInfo>() {
        @Override
        public RenewalProcessInfo createFromParcel(Parcel source) {
            return new RenewalProcessInfo(source);
        }

        @Override
        public RenewalProcessInfo[] newArray(int size) {
            return new RenewalProcessInfo[size];
        }
    };
}
