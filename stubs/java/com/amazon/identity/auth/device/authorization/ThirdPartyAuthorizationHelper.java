// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// no sign-in app on the device is ever connected.
package com.amazon.identity.auth.device.authorization;

public class ThirdPartyAuthorizationHelper {
    public static ServiceConnectionState serviceStatus = ServiceConnectionState.UNINITIATED;
}
