/*
 * Carries one eligibility-script record that Gson fills from JSON through the @SerializedName keys
 * and that Android components pass to each other as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the eight fields in the same order and types: an int, three strings,
 * an int, then three strings. Getters expose five of the fields, while scriptId, scriptDesc and
 * consentTnc travel through the parcel but have no getter here.
 */
package com.zenderia.infinity.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EligblescriptForVASResult implements Parcelable {

    @SerializedName("ScriptId") @Expose
    private int scriptId;

    @SerializedName("ScriptText") @Expose
    private String scriptText;

    @SerializedName("ScriptDesc") @Expose
    private String scriptDesc;

    @SerializedName("ScriptType") @Expose
    private String scriptType;

    @SerializedName("VASID") @Expose
    private int vasId;

    @SerializedName("ConsentScript") @Expose
    private String consentScript;

    @SerializedName("OfferTNC") @Expose
    private String offerTnc;

    @SerializedName("ConsentTNC") @Expose
    private String consentTnc;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving one read on either side
     * shifts every later value, so vasId would then be read from a string slot.
     */
    protected EligblescriptForVASResult(Parcel in) {
        scriptId = in.readInt();
        scriptText = in.readString();
        scriptDesc = in.readString();
        scriptType = in.readString();
        vasId = in.readInt();
        consentScript = in.readString();
        offerTnc = in.readString();
        consentTnc = in.readString();
    }

    /**
     * Android's Parcel finds this public static field by its name CREATOR when it rebuilds
     * instances, so the field name must not change.
     */
    public static final Creator<EligblescriptForVASResult> CREATOR = new Creator<EligblescriptForVASResult>() {
        @Override
        public EligblescriptForVASResult createFromParcel(Parcel in) {
            return new EligblescriptForVASResult(in);
        }

        @Override
        public EligblescriptForVASResult[] newArray(int size) {
            return new EligblescriptForVASResult[size];
        }
    };

    public String getConsentScript() {
        return consentScript;
    }

    public String getOfferTnc() {
        return offerTnc;
    }

    public String getScriptText() {
        return scriptText;
    }

    public String getScriptType() {
        return scriptType;
    }

    public int getVasId() {
        return vasId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scriptId);
        dest.writeString(scriptText);
        dest.writeString(scriptDesc);
        dest.writeString(scriptType);
        dest.writeInt(vasId);
        dest.writeString(consentScript);
        dest.writeString(offerTnc);
        dest.writeString(consentTnc);
    }
}
