/*
 * Gson wrapper holding the single programme object of a detail response as ProgEventDetailData.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgrammeEventDetails {

    @SerializedName("programme")
    @Expose
    ProgEventDetailData programme;
}
