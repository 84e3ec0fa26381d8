/*
 * Gson model for a response whose channel array is read into a list of ChannelSummary entries.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelData {

    @SerializedName("channel")
    @Expose
    List<ChannelSummary> channels;
}
