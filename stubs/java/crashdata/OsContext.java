// Stand-in for OsContext of the PayU crash logger's data classes (renamed package, not in the tree; no
// registry serves it): the operating system a crash happened on.
package crashdata;

public class OsContext {
    public final String build;
    public final String kernelVersion;
    public final String name;
    public final String version;

    public OsContext(String build, String kernelVersion, String name, String version) {
        this.build = build;
        this.kernelVersion = kernelVersion;
        this.name = name;
        this.version = version;
    }
}
