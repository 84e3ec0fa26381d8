/*
 * Mutable holder of device and environment attributes, filled one field at a time through setters.
 * The fields are private and there are no getters, so values can leave the object only through
 * reflection such as Gson, which uses each field name as its JSON key.
 */
package net.calnero.paytm.nativesdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Both the class and its setters are final, so no subclass can change how fields are stored.
 */
public final class RiskExtendedInfo {

    private String deviceOs;

    private String manufacturer;

    private String carrierName;

    private String deviceModel;

    private String macAddress;

    private String geoLocation;

    private String simSerial;

    private String advertisingId;

    private String ipAddress;

    private String screenSize;

    /**
     * Coordinates are stored as strings exactly as given, with no parsing or range check.
     */
    private String latitude;

    private String longitude;

    private String appVersion;

    /**
     * This is a primitive, so it reads false until set and, unlike the String fields, is never
     * null. By default Gson omits null fields but always writes this one.
     */
    private boolean rooted;

    private String osVersion;

    private String networkType;

    private String imsi;

    private String userAgent;

    private String wifiSsid;

    private String buildId;

    /**
     * The annotation repeats the field name, so the JSON key stays deviceIMEI. This field has no
     * setter, so in this class it gets a value only through reflection, such as Gson
     * deserialization.
     */
    @SerializedName("deviceIMEI")
    private String deviceIMEI;

    public final void setDeviceOs(final String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public final void setManufacturer(final String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final void setCarrierName(final String carrierName) {
        this.carrierName = carrierName;
    }

    public final void setDeviceModel(final String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    public final void setGeoLocation(final String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public final void setSimSerial(final String simSerial) {
        this.simSerial = simSerial;
    }

    public final void setAdvertisingId(final String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public final void setIpAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setScreenSize(final String screenSize) {
        this.screenSize = screenSize;
    }

    public final void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public final void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setRooted(final boolean rooted) {
        this.rooted = rooted;
    }

    public final void setOsVersion(final String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setNetworkType(final String networkType) {
        this.networkType = networkType;
    }

    public final void setImsi(final String imsi) {
        this.imsi = imsi;
    }

    public final void setUserAgent(final String userAgent) {
        this.userAgent = userAgent;
    }

    public final void setWifiSsid(final String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public final void setBuildId(final String buildId) {
        this.buildId = buildId;
    }
}
