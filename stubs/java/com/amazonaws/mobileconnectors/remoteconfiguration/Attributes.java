// Stand-in for the AWS remote-configuration (Arcus) client that the Amazon Pay SDK uses (no registry
// serves it; the remote service is not rebuilt): the client attributes sent with
// a sync. Called members only.
package com.amazonaws.mobileconnectors.remoteconfiguration;

import java.util.HashMap;
import java.util.Map;

public class Attributes {
    private final Map<String, Object> values = new HashMap<>();

    public Attributes addAttribute(String name, Object value) {
        values.put(name, value);
        return this;
    }
}
