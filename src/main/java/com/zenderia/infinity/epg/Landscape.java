/*
 * Holds seven image-link strings, each read from the JSON key of the same size name; Serializable
 * lets it travel inside a serialized Images object.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Landscape implements Serializable {

    @Expose
    @SerializedName("880x660")
    private String _880x660;
    @Expose
    @SerializedName("744x558")
    private String _744x558;
    @Expose
    @SerializedName("648x486")
    private String _648x486;
    @Expose
    @SerializedName("587x440")
    private String _587x440;
    @Expose
    @SerializedName("500x375")
    private String _500x375;
    @Expose
    @SerializedName("400x300")
    private String _400x300;
    @Expose
    @SerializedName("360x270")
    private String _360x270;

    /**
     * This is the only getter; the other six values are held but have no accessor.
     */
    public String get_880x660() {
        return _880x660;
    }
}
