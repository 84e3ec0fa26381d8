/*
 * One programme in a channel's schedule, nested in ScheduleChannel's programme list.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgrammeListByChannel {
    
    /**
     * The start and stop keys are read as Strings here, whereas ProgrammeSlot maps the same keys
     * to long.
     */
    @SerializedName("start")
    @Expose
    private String startTime;
    @SerializedName("stop")
    @Expose
    private String stopTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("programmeid")
    @Expose
    private String programmeId;
    @SerializedName("programmeurl")
    @Expose
    private String programmeUrl;
    @SerializedName("channelid")
    @Expose
    private String channelId;
    
}
