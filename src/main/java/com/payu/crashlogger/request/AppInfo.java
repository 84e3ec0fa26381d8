/*
 * Plain holder pairing a package name with a version name, both starting empty.
 */
package com.payu.crashlogger.request;

public final class AppInfo {

    public String packageName = "";
    public String versionName = "";

}
