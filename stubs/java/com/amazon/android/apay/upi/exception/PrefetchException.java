// Stand-in for the Amazon Pay UPI SDK's prefetch failure (no registry serves it): details and
// response code. Called members only.
package com.amazon.android.apay.upi.exception;

public class PrefetchException extends Exception {
    public final String details;
    public final int responseCode;

    public PrefetchException(String details, int responseCode) {
        super(details);
        this.details = details;
        this.responseCode = responseCode;
    }
}
