// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a sign-in request: its context and the permissions asked for.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthorizeRequest {
    public enum GrantType { ACCESS_TOKEN, AUTHORIZATION_CODE }

    public final RequestContext requestContext;
    public final List<Scope> scopes;

    private AuthorizeRequest(Builder builder) {
        requestContext = builder.requestContext;
        scopes = builder.scopes;
    }

    public static class Builder {
        private final RequestContext requestContext;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext requestContext) {
            this.requestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        /**
         * This stub ignores shouldReturnUserData, forGrantType and withProofKeyParameters, unlike
         * Login with Amazon, whose builder stores the user-data flag, grant type and code
         * challenge in the request.
         */
        public Builder shouldReturnUserData(boolean returnUserData) {
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            return this;
        }

        public Builder withProofKeyParameters(String codeChallenge, String method) {
            return this;
        }

        public Builder splitSignInForSubRegion(boolean split) {
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(this);
        }
    }
}
