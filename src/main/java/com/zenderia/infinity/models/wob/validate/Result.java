/*
 * Maps the result object of an OTP validation reply from the JSON keys RowId, TicketNo, OTP and
 * IsValid. Every field is boxed, so any key missing from the input leaves that field null.
 */
package com.zenderia.infinity.models.wob.validate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("RowId")
    private Integer rowId;
    @Expose
    @SerializedName("TicketNo")
    private String ticketNo;
    @Expose
    @SerializedName("OTP")
    private Integer otp;
    @Expose
    @SerializedName("IsValid")
    private Boolean isValid;

    /**
     * Returns the boxed flag as it is, so testing it in a plain if unboxes it and throws
     * NullPointerException when IsValid was absent.
     */
    public Boolean getIsValid() {
        return isValid;
    }

    public Integer getOTP() {
        return otp;
    }

    public Integer getRowId() {
        return rowId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setOTP(Integer otp) {
        this.otp = otp;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

}
