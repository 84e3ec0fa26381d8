/*
 * Carries a package change of seven Strings: ID, type, name, addon type and three price values. It
 * travels both as JSON, through Gson's @SerializedName keys, and as an Android Parcelable.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR calls that constructor to rebuild each object. The two orders must stay
 * in step, or values land in the wrong fields.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageSubmitPackChange implements Parcelable {
    @Expose
    @SerializedName("PackageID")
    private String packageID;
    @Expose
    @SerializedName("PackageType")
    private String packageType;
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    @Expose
    @SerializedName("AddonType")
    private String addonType;
    @Expose
    @SerializedName("PriceWithTax")
    private String priceWithTax;
    @Expose
    @SerializedName("PriceWithoutTax")
    private String priceWithoutTax;
    /**
     * Kept as text like the other two prices, and never computed from them here.
     */
    @Expose
    @SerializedName("TaxAmountOnPrice")
    private String taxAmountOnPrice;

    /**
     * @return The addonType
     */
    public String getAddonType() {
        return this.addonType;
    }

    /**
     * The addonType
     */
    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    /**
     * @return The packageID
     */
    public String getPackageID() {
        return this.packageID;
    }

    /**
     * The packageID
     */
    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    /**
     * @return The packageName
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * The packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return The packageType
     */
    public String getPackageType() {
        return this.packageType;
    }

    /**
     * The packageType
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * @return The priceWithTax
     */
    public String getPriceWithTax() {
        return this.priceWithTax;
    }

    /**
     * The priceWithTax
     */
    public void setPriceWithTax(String priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    /**
     * @return The priceWithoutTax
     */
    public String getPriceWithoutTax() {
        return this.priceWithoutTax;
    }

    /**
     * The priceWithoutTax
     */
    public void setPriceWithoutTax(String priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    /**
     * @return The taxAmountOnPrice
     */
    public String getTaxAmountOnPrice() {
        return this.taxAmountOnPrice;
    }

    /**
     * The taxAmountOnPrice
     */
    public void setTaxAmountOnPrice(String taxAmountOnPrice) {
        this.taxAmountOnPrice = taxAmountOnPrice;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors, which is true here because
        // every field is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is packageID, packageType, packageName, addonType, priceWithTax, priceWithoutTax,
        // taxAmountOnPrice. writeString accepts null, and readString restores it as null.
        dest.writeString(this.packageID);
        dest.writeString(this.packageType);
        dest.writeString(this.packageName);
        dest.writeString(this.addonType);
        dest.writeString(this.priceWithTax);
        dest.writeString(this.priceWithoutTax);
        dest.writeString(this.taxAmountOnPrice);
    }

    /**
     * Leaves every field null. Gson can use this constructor when building instances from JSON.
     */
    public PackageSubmitPackChange() {
    }

    /**
     * Used by CREATOR. Each readString must follow the exact sequence used in writeToParcel;
     * swapping two reads silently exchanges their values.
     */
    protected PackageSubmitPackChange(Parcel in) {
        this.packageID = in.readString();
        this.packageType = in.readString();
        this.packageName = in.readString();
        this.addonType = in.readString();
        this.priceWithTax = in.readString();
        this.priceWithoutTax = in.readString();
        this.taxAmountOnPrice = in.readString();
    }

    /**
     * Android locates this public static final field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<PackageSubmitPackChange> CREATOR = new Parcelable.Creator<PackageSubmitPackChange>() {
        @Override
        public PackageSubmitPackChange createFromParcel(Parcel source) {
            return new PackageSubmitPackChange(source);
        }

        @Override
        public PackageSubmitPackChange[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PackageSubmitPackChange[size];
        }
    };
}
