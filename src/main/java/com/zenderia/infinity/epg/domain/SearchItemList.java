/*
 * Root of a search response: a result count kept as a string, plus the matched programmes.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchItemList {

    @SerializedName("resultcount")
    @Expose
    private String resultCount;
    /**
     * Gson matches keys case-sensitively, so this field needs the capitalised Programme key.
     */
    @SerializedName("Programme")
    @Expose
    private List<SearchProgramme> programmes;
}
