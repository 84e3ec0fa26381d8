// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the sign-in region.
package com.amazon.identity.auth.device.api.authorization;

public enum Region {
    AUTO, IN
}
