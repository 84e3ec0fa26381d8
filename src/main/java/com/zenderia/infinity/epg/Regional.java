/*
 * Gson model that binds a JSON "hindi" member to a Hindi object.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Regional {
    @Expose
    @SerializedName("hindi")
    private Hindi hindi;
}
