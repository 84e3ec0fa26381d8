/*
 * Maps one offer entry from the Result list of ResponseMegaMatrix: package name, id and price,
 * offer text and type, and two URLs. All are public fields that Gson fills by the key named in
 * each annotation.
 */
package com.zenderia.infinity.models.megametrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("Url")
    public String url;
    @Expose
    @SerializedName("PackageName")
    public String packageName;
    @Expose
    @SerializedName("PackagePrice")
    public Float packagePrice;
    @Expose
    @SerializedName("PackageId")
    public Integer packageId;
    @Expose
    @SerializedName("OfferDesc")
    public String offerDesc;
    @Expose
    @SerializedName("OfferType")
    public String offerType;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;

}
