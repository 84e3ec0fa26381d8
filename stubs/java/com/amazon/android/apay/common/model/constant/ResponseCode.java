// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the prefetch result codes
// with their details text. Called members only.
package com.amazon.android.apay.common.model.constant;

public enum ResponseCode {
    APP_NOT_FOUND(404, "Amazon app not installed"),
    APP_NOT_UPDATED(426, "Amazon app not updated"),
    INTERNAL_SERVER_ERROR(500, "Something went wrong");

    private final int code;
    private final String details;

    ResponseCode(int code, String details) {
        this.code = code;
        this.details = details;
    }

    public int getResponseCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }
}
