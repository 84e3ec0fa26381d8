// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): whether the Amazon shopping app
// is installed and its version parts. The SDK's callers read the second part as minor or release
// version and the fourth as build or flavor version; both names are kept. Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

public class AppVersionInfo {
    public final boolean isInstalled;
    public final boolean isMshop;
    public final Integer majorVersion;
    public final Integer minorVersion;
    public final Integer releaseVersion;
    public final Integer patchVersion;
    public final Integer buildVersion;
    public final Integer flavorVersion;

    public AppVersionInfo(boolean isInstalled, Integer majorVersion, Integer minorVersion, Integer patchVersion, Integer buildVersion) {
        this.isInstalled = isInstalled;
        this.isMshop = isInstalled;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.releaseVersion = minorVersion;
        this.patchVersion = patchVersion;
        this.buildVersion = buildVersion;
        this.flavorVersion = buildVersion;
    }
}
