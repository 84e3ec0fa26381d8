// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a permission by its name.
package com.amazon.identity.auth.device.api.authorization;

public class ScopeFactory {
    public static Scope scopeNamed(final String name) {
        return () -> name;
    }
}
