// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the prefetch result: whether
// Amazon Pay UPI can pay, with a code and details. Called members only.
package com.amazon.android.apay.common.model;

public class PrefetchResponse {
    private final boolean responseValue;
    private final int responseCode;
    private final String responseDetails;

    public PrefetchResponse(boolean responseValue, int responseCode, String responseDetails) {
        this.responseValue = responseValue;
        this.responseCode = responseCode;
        this.responseDetails = responseDetails;
    }

    public boolean getResponseValue() {
        return responseValue;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDetails() {
        return responseDetails;
    }
}
