// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): where the default remote
// configuration lives (app id, asset file, charset). Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

public class RemoteConfigSpec {
    public final String appId;
    public final String assetFileName;
    public final String charsetName;

    public RemoteConfigSpec(String appId, String assetFileName, String charsetName) {
        this.appId = appId;
        this.assetFileName = assetFileName;
        this.charsetName = charsetName;
    }
}
