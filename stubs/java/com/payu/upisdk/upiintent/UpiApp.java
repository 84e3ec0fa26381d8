/* Stand-in for UpiApp of the PayU UPI SDK (no public registry): a UPI app by name and package; two are
   the same app when their packages match. */
package com.payu.upisdk.upiintent;

import android.os.Parcel;
import android.os.Parcelable;

public class UpiApp implements Parcelable {
    public String displayName;
    public String packageName;
    public String details;

    public UpiApp(String displayName, String packageName) {
        this.displayName = displayName;
        this.packageName = packageName;
    }

    protected UpiApp(Parcel in) {
        displayName = in.readString();
        packageName = in.readString();
        details = in.readString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof UpiApp && packageName != null && packageName.equals(((UpiApp) o).packageName);
    }

    @Override public int hashCode() { return packageName == null ? 0 : packageName.hashCode(); }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(packageName);
        dest.writeString(details);
    }

    public static final Creator<UpiApp> CREATOR = new Creator<UpiApp>() {
        @Override public UpiApp createFromParcel(Parcel in) { return new UpiApp(in); }
        @Override public UpiApp[] newArray(int size) { return new UpiApp[size]; }
    };
}
