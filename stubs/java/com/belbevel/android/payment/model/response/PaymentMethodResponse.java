// Stand-in for the belbevel card-payment SDK (billing service, no public registry): payment part of a gateway
// answer (error, authentication subtype, bank ACS page). Called members only.
package com.belbevel.android.payment.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PaymentMethodResponse implements Serializable {
    private ErrorObject error;
    private Authentication authentication;
    private ACS aCS;

    public ErrorObject getError() { return error; }
    public Authentication getAuthentication() { return authentication; }
    public ACS getACS() { return aCS; }

    public static class Authentication implements Serializable {
        private String subType;

        public String getSubType() { return subType; }
    }

    public static class ACS implements Serializable {
        private String bankAcsUrl;
        private List<Map<String, String>> bankAcsParams;

        public String getBankAcsUrl() { return bankAcsUrl; }
        public List<Map<String, String>> getBankAcsParams() { return bankAcsParams; }
    }
}
