// Stand-in for ContextBundle of the PayU crash logger's data classes (renamed package, not in the tree; no
// registry serves it): the app, device and OS a crash happened on.
package crashdata;

import com.payu.crashlogger.request.CrashMetadata;

public class ContextBundle {
    public final AppContext appContext;
    public final CrashMetadata osInfo;
    public final OsContext deviceInfo;

    public ContextBundle(AppContext appContext, CrashMetadata osInfo, OsContext deviceInfo) {
        this.appContext = appContext;
        this.osInfo = osInfo;
        this.deviceInfo = deviceInfo;
    }
}
