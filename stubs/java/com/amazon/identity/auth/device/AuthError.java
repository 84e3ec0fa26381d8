// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a sign-in that failed.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
