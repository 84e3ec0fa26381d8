/*
 * Maps a postal address block from JSON through Gson. It holds three free-text lines, nested
 * Pincode, District, City, State and Locality objects each under its own key, coordinates, and
 * Landmark and Zone kept as untyped Object values. Getters and setters only read and assign
 * fields, with no validation.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {
    @Expose
    @SerializedName("Address1")
    private String address1;
    @Expose
    @SerializedName("Address2")
    private String address2;
    @Expose
    @SerializedName("Address3")
    private String address3;
    /**
     * Nested objects stay null when their key is absent or null, so a chain such as
     * getCity().getCityName() needs a null check at each step.
     */
    @Expose
    @SerializedName("Pincode")
    private Pincode pincode;
    @Expose
    @SerializedName("District")
    private District district;
    @Expose
    @SerializedName("City")
    private City city;
    @Expose
    @SerializedName("State")
    private State state;
    @Expose
    @SerializedName("Locality")
    private Locality locality;
    /**
     * Latitude and Longitude are primitive doubles, so an absent or null value reads as 0.0 and
     * cannot be told apart from a real coordinate of 0.
     */
    @Expose
    @SerializedName("Latitude")
    private double latitude;
    @Expose
    @SerializedName("Longitude")
    private double longitude;
    /**
     * Object-typed, so Gson keeps the JSON shape: text stays a String, a number becomes a Double
     * and an object becomes a map.
     */
    @Expose
    @SerializedName("Landmark")
    private Object landmark;
    @Expose
    @SerializedName("Zone")
    private Object zone;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public City getCity() {
        return city;
    }

    public District getDistrict() {
        return district;
    }

    public Object getLandmark() {
        return landmark;
    }

    public double getLatitude() {
        return latitude;
    }

    public Locality getLocality() {
        return locality;
    }

    public double getLongitude() {
        return longitude;
    }

    public Pincode getPincode() {
        return pincode;
    }

    public State getState() {
        return state;
    }

    public Object getZone() {
        return zone;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocality(Locality locality) {
        this.locality = locality;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPincode(Pincode pincode) {
        this.pincode = pincode;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setZone(Object zone) {
        this.zone = zone;
    }
}
