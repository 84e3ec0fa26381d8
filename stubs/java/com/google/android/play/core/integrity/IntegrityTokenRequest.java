/* Stand-in for IntegrityTokenRequest of Play Integrity (not served by any registry): carries the nonce. */
package com.google.android.play.core.integrity;

public class IntegrityTokenRequest {
    private final String nonce;

    private IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Has no setCloudProjectNumber, which the Play Integrity builder offers beside setNonce.
     */
    public static class Builder {
        private String nonce;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            if (nonce == null) {
                throw new NullPointerException("Null nonce");
            }
            return new IntegrityTokenRequest(nonce);
        }
    }
}
