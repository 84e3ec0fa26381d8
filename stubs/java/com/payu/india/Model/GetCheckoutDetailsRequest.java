// Stand-in for the PayU India payment SDK (billing service, no public registry): the var1 of a
// get_checkout_details request, built with its Builder (members under the names the tree calls them by).
package com.payu.india.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCheckoutDetailsRequest {
    private final JSONObject json;

    private GetCheckoutDetailsRequest(JSONObject json) {
        this.json = json;
    }

    /** The request as the gateway takes it. */
    public String a() {
        return json.toString();
    }

    public static class Builder {
        private final JSONObject json = new JSONObject();

        private Builder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder shouldGetAdditionalCharges(boolean v) { return put("useAdditionalCharges", v ? 1 : 0); }
        public Builder shouldCheckDownStatus(boolean v) { return put("checkDownStatus", v ? 1 : 0); }
        public Builder shouldGetTaxSpecification(boolean v) { return put("useTaxSpecification", v ? 1 : 0); }
        public Builder shouldGetExtendedPaymentDetails(boolean v) { return put("useExtendedPaymentDetails", v ? 1 : 0); }
        public Builder setAmount(double amount) { return put("amount", amount); }

        /** Builds the request. */
        public GetCheckoutDetailsRequest f() {
            return new GetCheckoutDetailsRequest(json);
        }
    }
}
