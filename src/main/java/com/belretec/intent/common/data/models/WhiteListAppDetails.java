/*
 * Pairs an app package name with an integer priority, both fixed at construction, and exposes only
 * the package name through a getter.
 */
package com.belretec.intent.common.data.models;

public class WhiteListAppDetails {

    private String packageName;
    private int priority;

    public WhiteListAppDetails(String packageName, int priority) {
        this.packageName = packageName;
        this.priority = priority;
    }

    public String getPackageName() {
        return  packageName;
    }
}
