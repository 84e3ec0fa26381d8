/*
 * Holds HDFC merchant settings as public strings that Gson fills from snake_case JSON keys. No
 * field is validated, and any of them may be null.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HDFC_Config {

    @Expose
    @SerializedName("hdfc_merchant_name")
    public String hdfcMerchantName;
    @Expose
    @SerializedName("hdfc_terminal_id")
    public String hdfcTerminalId;
    @Expose
    @SerializedName("hdfc_merchant_vpa")
    public String hdfcMerchantVpa;
    @Expose
    @SerializedName("payment_mode")
    public String payment_mode;
}
