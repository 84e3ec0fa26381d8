/*
 * Holds one package's type and id, which Gson maps to the JSON keys "PackageType" and "PackageId".
 * The object can travel between Android components as a Parcelable, and toString renders it as
 * JSON.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageList implements Parcelable {
  @SerializedName("PackageType")
  @Expose
  public String packageType;

  public String getPackageType() {
    return packageType;
  }

  public void setPackageType(String packageType) {
    this.packageType = packageType;
  }

  @SerializedName("PackageId")
  @Expose
  public String packageId;

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    this.packageId = packageId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the id first and then the type; the Parcel constructor must read them in this same
    // order, or the two values swap.
    dest.writeString(this.packageId);
    dest.writeString(this.packageType);
  }

  public PackageList() {
  }

  public PackageList(Parcel in) {
    this.packageId = in.readString();
    this.packageType = in.readString();
  }

  public static final Parcelable.Creator<PackageList> CREATOR = new Parcelable.Creator<PackageList>() {
    @Override
    public PackageList createFromParcel(Parcel source) {
      return new PackageList(source);
    }

    @Override
    public PackageList[] newArray(int size) {
      return new PackageList[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero because only strings are written, with no file descriptors.
    return 0;
  }

  @NonNull
  @Override
  public String toString() {
    // A default Gson omits null fields, so an object with type "BOX" and a null id prints
    // {"PackageType":"BOX"}.
    return new GsonBuilder()
      .create()
      .toJson(this, PackageList.class);
  }
}
