/* Stand-in for Utils.Server of the Paytm native SDK (renamed vendor package; not served): the server choice. */
package net.calnero.paytm.nativesdk.Utils;

public enum Server {
    PRODUCTION
}
