/*
 * Holds one package's id, name, type and price as a Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must use the same field order: three
 * strings, then one double.
 */
package com.zenderia.infinity.modals.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsPackageInfo implements Parcelable {
    public String packageId, packageName, packageType;
    /**
     * Defaults to zero, so an object built with the empty constructor and never given a price
     * reports 0.
     */
    public double packagePrice = 0;

    /**
     * Leaves all three strings null until the setters fill them.
     */
    public FriendsPackageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor. Null strings are written as null
        // and read back as null.
        dest.writeString(packageId);
        dest.writeString(packageName);
        dest.writeString(packageType);
        dest.writeDouble(packagePrice);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<FriendsPackageInfo> CREATOR = new Creator<FriendsPackageInfo>() {
        @Override
        public FriendsPackageInfo createFromParcel(Parcel source) {
            return new FriendsPackageInfo(source);
        }

        @Override
        public FriendsPackageInfo[] newArray(int size) {
            return new FriendsPackageInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side would
     * place values in the wrong fields or break the double read.
     */
    public FriendsPackageInfo(Parcel in) {
        packageId = in.readString();
        packageName = in.readString();
        packageType = in.readString();
        packagePrice = in.readDouble();
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public double getPackagePrice() {
        return this.packagePrice;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
