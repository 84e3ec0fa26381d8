/*
 * Holds one tax entry as Gson reads it. TaxValue is a double, 0.0 when absent, while TaxName and
 * DisplayTaxName are Object, so a string name arrives as String but other JSON shapes arrive as
 * maps, lists, Double or Boolean.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tax {

    @SerializedName("TaxValue")
    @Expose
    private double taxValue;
    @SerializedName("TaxName")
    @Expose
    private Object taxName;
    @SerializedName("DisplayTaxName")
    @Expose
    private Object displayTaxName;

    public double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(double taxValue) {
        this.taxValue = taxValue;
    }

    public Object getTaxName() {
        return taxName;
    }

    public void setTaxName(Object taxName) {
        this.taxName = taxName;
    }

    public Object getDisplayTaxName() {
        return displayTaxName;
    }

    public void setDisplayTaxName(Object displayTaxName) {
        this.displayTaxName = displayTaxName;
    }

}
