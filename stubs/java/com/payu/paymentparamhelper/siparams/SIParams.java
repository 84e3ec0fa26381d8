// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction
// details attached to a payment.
package com.payu.paymentparamhelper.siparams;

import android.os.Parcel;
import android.os.Parcelable;

public class SIParams implements Parcelable {
    private String siDetails;

    public SIParams() {
    }

    protected SIParams(Parcel in) {
        siDetails = in.readString();
    }

    public String getSiDetails() {
        return siDetails;
    }

    public void setSiDetails(String siDetails) {
        this.siDetails = siDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SIParams> CREATOR = new Creator<SIParams>() {
        @Override
        public SIParams createFromParcel(Parcel in) {
            return new SIParams(in);
        }

        @Override
        public SIParams[] newArray(int size) {
            return new SIParams[size];
        }
    };
}
