// Stand-in for the PayU India payment SDK (billing service, no public registry): the body of a card
// lookup (multi-currency) request, built with its builder (members under the names the tree calls them by).
package com.payu.india.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class LookupRequest {
    /** Product the lookup is for. */
    public enum b_2 { MCP, DCC }

    private final JSONObject json;

    private LookupRequest(JSONObject json) {
        this.json = json;
    }

    /** The body as the gateway takes it. */
    public String b() {
        return json.toString();
    }

    public static class LookupApiRequestBuilder {
        private final JSONObject json = new JSONObject();

        private LookupApiRequestBuilder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        /** Amount. */
        public LookupApiRequestBuilder i(String v) { return put("baseAmount", v); }
        /** Card token. */
        public LookupApiRequestBuilder j(String v) { return put("cardToken", v); }
        /** Card number prefix. */
        public LookupApiRequestBuilder k(String v) { return put("cardBin", v); }
        /** Merchant access key. */
        public LookupApiRequestBuilder l(String v) { return put("merchantAccessKey", v); }
        /** Product. */
        public LookupApiRequestBuilder m(b_2 v) { return put("productType", v.name()); }
        /** Signature. */
        public LookupApiRequestBuilder n(String v) { return put("signature", v); }

        public LookupRequest h() {
            return new LookupRequest(json);
        }
    }
}
