/*
 * Gson wrapper for a schedule response: the channel array, each entry carrying its own programme
 * list.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgrammeDetails {

    @SerializedName("channel")
    @Expose
    List<ScheduleChannel> channels;
}
