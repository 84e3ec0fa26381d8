// Stand-in for the Amazon Pay UPI SDK's fixed prefetch answers (no registry serves it): the
// default one (no UPI payment possible) and the one for a missing Amazon app.
package com.amazon.android.apay.upi.constants;

import com.amazon.android.apay.common.model.PrefetchResponse;
import com.amazon.android.apay.common.model.constant.ResponseCode;

public final class PrefetchResponses {
    public static final PrefetchResponse DEFAULT_RESPONSE = new PrefetchResponse(false,
            ResponseCode.INTERNAL_SERVER_ERROR.getResponseCode(), ResponseCode.INTERNAL_SERVER_ERROR.getDetails());
    public static final PrefetchResponse APP_NOT_INSTALLED_RESPONSE = new PrefetchResponse(false,
            ResponseCode.APP_NOT_FOUND.getResponseCode(), ResponseCode.APP_NOT_FOUND.getDetails());

    private PrefetchResponses() {
    }
}
