/*
 * Describes one payment option as an image resource id, a name, a display label and a subcategory,
 * and can travel between Android components as a Parcelable. Writing and reading use one fixed
 * field order, so the Parcel constructor rebuilds exactly what writeToParcel stored.
 */
package com.zenderia.infinity.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentModeModel implements Parcelable{

    private int image;
    private String name;
    private String label = "";
    private String subcategory = "";

    /**
     * The label copies the name, and the subcategory is set to an empty string.
     */
    public PaymentModeModel(int image, String name) {
        this.image = image;
        this.name = name;
        this.label = name;
        this.subcategory = "";
    }

    public int getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getSubcategory() {
        return subcategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the reads in the Parcel constructor: the int, then name, label and
     * subcategory. Reordering either side swaps the strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.image);
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeString(this.subcategory);
    }

    public PaymentModeModel(int image, String name, String label, String subcategory) {
        this.image = image;
        this.name = name;
        this.label = label;
        this.subcategory = subcategory;
    }

    protected PaymentModeModel(Parcel in) {
        // These empty defaults are replaced by the reads below, which yield null if null strings
        // were written.
        this.label = "";
        this.subcategory = "";
        this.image = in.readInt();
        this.name = in.readString();
        this.label = in.readString();
        this.subcategory = in.readString();
    }

    public static final Parcelable.Creator<PaymentModeModel> CREATOR = new Parcelable.Creator<PaymentModeModel>() {
        @Override
        public PaymentModeModel createFromParcel(Parcel source) {
            return new PaymentModeModel(source);
        }

        @Override
        public PaymentModeModel[] newArray(int size) {
            return new PaymentModeModel[size];
        }
    };
}
