/* Stand-in for IntegrityServiceException of Play Integrity (not served by any registry): a failed token request. */
package com.google.android.play.core.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class IntegrityServiceException extends ApiException {
    private final int errorCode;

    IntegrityServiceException(int errorCode) {
        super(new Status(errorCode, "Integrity API error (" + errorCode + "): no integrity verdict on this device."));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
