// Stand-in for the Amazon Pay UPI SDK's prefetch-service callback (no registry serves it): what
// the tree's PrefetchServiceConnection tells when the Amazon app's prefetch service connects or drops;
// implemented by the SDK's ConnectionCallback.
package upi.prefetch;

import JallaZa.JallaZaInterface;

public interface PrefetchServiceCallback {
    void onPrefetchServiceConnected(JallaZaInterface service);

    void onPrefetchServiceDisconnected(boolean serviceIsInvalid);
}
