/*
 * Gson model that maps the JSON field "actor" onto a list of strings and returns it through a raw
 * List getter.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Credits {

    @Expose
    @SerializedName("actor")
    private List<String> actors = null;

    public List getActors() {
        return actors;
    }

}
