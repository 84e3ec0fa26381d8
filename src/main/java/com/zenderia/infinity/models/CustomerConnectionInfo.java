/*
 * Plain in-memory holder that ties a smart card number to one pack: its id, its name, a package
 * SMS id and a base flag. It has no serialization annotations, so values go in and out only
 * through setters and getters.
 */
package com.zenderia.infinity.models;

public class CustomerConnectionInfo {
    private String smartCardNumber;
    private String packId;
    private String packName;
    /**
     * This is a primitive, so it reads false until setBase(true) is called.
     */
    private boolean base;

    private String packageSmsId;

    public String getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getPackageSmsId() {
        return packageSmsId;
    }

    public String getSmartCardNumber() {
        return smartCardNumber;
    }

    public boolean isBase() {
        return base;
    }

    public void setBase(boolean base) {
        this.base = base;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPackageSmsId(String packageSmsId) {
        this.packageSmsId = packageSmsId;
    }

    public void setSmartCardNumber(String smartCardNumber) {
        this.smartCardNumber = smartCardNumber;
    }
}
