/*
 * Maps a city entry from JSON through Gson: a numeric id, a name, a category kept as an untyped
 * Object, a divide id and an IsGoDirectCity value, each with a plain getter and setter.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {
    @Expose
    @SerializedName("CityID")
    private long cityID;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("CityCategory")
    private Object cityCategory;
    @Expose
    @SerializedName("CityDivideID")
    private long cityDivideID;
    /**
     * Stored as a long, not a boolean, so a JSON true or false here fails the parse while numbers
     * are read, and the class places no limit on which number.
     */
    @Expose
    @SerializedName("IsGoDirectCity")
    private long isGoDirectCity;

    public Object getCityCategory() {
        return cityCategory;
    }

    public long getCityDivideID() {
        return cityDivideID;
    }

    public long getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public long getIsGoDirectCity() {
        return isGoDirectCity;
    }

    public void setCityCategory(Object cityCategory) {
        this.cityCategory = cityCategory;
    }

    public void setCityDivideID(long cityDivideID) {
        this.cityDivideID = cityDivideID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsGoDirectCity(long isGoDirectCity) {
        this.isGoDirectCity = isGoDirectCity;
    }
}
