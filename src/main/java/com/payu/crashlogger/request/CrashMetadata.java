/*
 * Mutable bag of device and build details for one crash: the strings start empty, the boxed Long
 * and Boolean fields stay null until set, and isFatal defaults to false.
 */
package com.payu.crashlogger.request;

public final class CrashMetadata {

    public String appVersion = "";
    public String osVersion = "";
    public String deviceModel = "";
    public String buildNumber = "";
    public String userAgent = "";
    public String locale = "";
    public String networkType = "";
    public String carrier = "";
    public String batteryLevel = "";
    public Long timestamp;
    public Boolean isResolved;
    public boolean isFatal;
    public Long durationMillis;

}
