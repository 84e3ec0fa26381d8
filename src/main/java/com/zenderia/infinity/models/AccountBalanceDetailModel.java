/*
 * Holds one label and value pair of strings. The public constructor sets them once, and only
 * getters expose them. The class is Parcelable so the pair can move between Android components.
 */
package com.zenderia.infinity.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBalanceDetailModel implements Parcelable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public static final Parcelable.Creator<AccountBalanceDetailModel> CREATOR = new Parcelable.Creator<AccountBalanceDetailModel>() {
        @Override
        public AccountBalanceDetailModel createFromParcel(Parcel parcel) {
            return new AccountBalanceDetailModel(parcel);
        }

        @Override
        public AccountBalanceDetailModel[] newArray(int size) {
            return new AccountBalanceDetailModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // label is written before value, and the private Parcel constructor, reached only through
        // CREATOR, reads them back in the same order.
        parcel.writeString(this.label);
        parcel.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountBalanceDetailModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    private AccountBalanceDetailModel(Parcel parcel) {
        this.label = parcel.readString();
        this.value = parcel.readString();
    }
}
