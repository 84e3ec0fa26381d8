// Stand-in for the AWS remote-configuration (Arcus) client that the Amazon Pay SDK uses (no registry
// serves it; the remote service is not rebuilt): a configuration document as JSON. Called members only.
package com.amazonaws.mobileconnectors.remoteconfiguration;

import org.json.JSONObject;

public class Configuration {
    private final JSONObject json;

    public Configuration(JSONObject json) {
        this.json = json;
    }

    public JSONObject getAsJsonObject() {
        return json;
    }
}
