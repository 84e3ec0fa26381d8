/*
 * Holds the warranty status block nested inside GetCustomerWarrantyStatusByIdAndsmartCardNoResult,
 * mapped by Gson from JSON keys. It mixes numeric fields held as Integer with text fields, and
 * carries the individual warranties as a list of CustomerWarranty beside a JsonWarranty value that
 * is kept as an unparsed string.
 */
package com.zenderia.infinity.models.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerWarrantyStatus {

    /**
     * Declared Integer rather than int, so an absent key stays null instead of zero; unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("Columns")
    @Expose
    private Integer columns;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    /**
     * Starts null and stays null when the key is missing, so callers must check before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("customerWarrantys")
    @Expose
    private List<CustomerWarranty> customerWarrantys = null;
    /**
     * Gson matches keys case-sensitively, so this lowercase key and the capitalized ones must
     * match the payload exactly.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("JsonWarranty")
    @Expose
    private String jsonWarranty;
    @SerializedName("Rows")
    @Expose
    private Integer rows;
    @SerializedName("SmartCardNo")
    @Expose
    private String smartCardNo;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("WarrantyStatus")
    @Expose
    private String warrantyStatus;

    public Integer getColumns() {
        return columns;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public List<CustomerWarranty> getCustomerWarrantys() {
        return customerWarrantys;
    }

    public String getDate() {
        return date;
    }

    public String getJsonWarranty() {
        return jsonWarranty;
    }

    public Integer getRows() {
        return rows;
    }

    public String getSmartCardNo() {
        return smartCardNo;
    }

    public String getType() {
        return type;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setCustomerWarrantys(List<CustomerWarranty> customerWarrantys) {
        this.customerWarrantys = customerWarrantys;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJsonWarranty(String jsonWarranty) {
        this.jsonWarranty = jsonWarranty;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setSmartCardNo(String smartCardNo) {
        this.smartCardNo = smartCardNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

}
