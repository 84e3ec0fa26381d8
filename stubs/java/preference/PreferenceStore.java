// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the type of the SDK's preference store (SDKPreferenceStore).
package preference;

public interface PreferenceStore {
}
