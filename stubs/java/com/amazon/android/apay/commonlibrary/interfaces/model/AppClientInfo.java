// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): the client facts sent as
// remote-configuration attributes. Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

public class AppClientInfo {
    public final boolean isMshop;
    public final String merchantId;
    public final String os;
    public final String osReleaseVersion;
    public final int osSdkVersion;
    public final Integer mshopMajorVersion;
    public final Integer mshopReleaseVersion;
    public final Integer mshopPatchVersion;
    public final Integer mshopFlavorVersion;
    public final String superSdkVersion;

    public AppClientInfo(boolean isMshop, String merchantId, String os, String osReleaseVersion, int osSdkVersion,
                         Integer mshopMajorVersion, Integer mshopReleaseVersion, Integer mshopPatchVersion,
                         Integer mshopFlavorVersion, String superSdkVersion) {
        this.isMshop = isMshop;
        this.merchantId = merchantId;
        this.os = os;
        this.osReleaseVersion = osReleaseVersion;
        this.osSdkVersion = osSdkVersion;
        this.mshopMajorVersion = mshopMajorVersion;
        this.mshopReleaseVersion = mshopReleaseVersion;
        this.mshopPatchVersion = mshopPatchVersion;
        this.mshopFlavorVersion = mshopFlavorVersion;
        this.superSdkVersion = superSdkVersion;
    }
}
