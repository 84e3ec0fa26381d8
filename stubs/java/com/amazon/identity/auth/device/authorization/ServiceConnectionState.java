// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// state of the connection to a sign-in app on the device.
package com.amazon.identity.auth.device.authorization;

public enum ServiceConnectionState {
    UNINITIATED, INITIATED
}
