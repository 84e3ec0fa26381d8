// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a permission asked for.
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
    String getName();
}
