// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the region asked for, and whether sign-in is split by sub-region.
package com.amazon.identity.auth.device;

import com.amazon.identity.auth.device.api.authorization.Region;

public class Constants {
    public static class AuthConstants {
        public static final Region a = Region.IN;
        public static final boolean b = false;
    }
}
