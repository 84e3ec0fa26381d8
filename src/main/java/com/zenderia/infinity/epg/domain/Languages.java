/*
 * Gson root for a response holding the languages array of LanguagesData.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Languages {

    @SerializedName("languages")
    @Expose
    private List<LanguagesData> languages;

    /**
     * Raw List return, so elements arrive as Object; it is null when the JSON has no languages
     * key.
     */
    public List getLanguages() {
        return languages;
    }
}
