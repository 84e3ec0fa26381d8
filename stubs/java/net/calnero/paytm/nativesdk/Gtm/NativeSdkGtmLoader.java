// Stand-in for the tag-manager config loader of the Paytm native SDK (renamed vendor package; no
// registry serves it): the loaded config string, which stays unset (no tag-manager service here).
package net.calnero.paytm.nativesdk.Gtm;

public class NativeSdkGtmLoader {
    public static String t;
}
