/*
 * Request body with one RTN string, which Gson writes under the key RTN; until it is set it stays
 * null.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class MobileOtpRequest {
    @SerializedName("RTN")
    private String RTN;

    public final String getRTN() {
        return this.RTN;
    }

    public final void setRTN(String rtn) {
        this.RTN = rtn;
    }
}
