// Stand-in for AppContext of the PayU crash logger's data classes (renamed package, not in the tree; no
// registry serves it): the merchant app a crash happened in.
package crashdata;

public class AppContext {
    public final String appBuild;
    public final String appIdentifier;
    public final String appVersion;

    public AppContext(String appBuild, String appIdentifier, String appVersion) {
        this.appBuild = appBuild;
        this.appIdentifier = appIdentifier;
        this.appVersion = appVersion;
    }
}
