// Stand-in for SDKConstants of the Paytm native SDK (renamed vendor package; no registry serves it):
// the request-envelope keys that APIReqtGenerator uses.
package net.calnero.paytm.nativesdk.common.Constants;

public class SDKConstants {
    public static final String VERSION = "version";
    public static final String HEAD = "head";
    public static final String BODY = "body";
}
