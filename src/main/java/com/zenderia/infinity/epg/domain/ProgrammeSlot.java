/*
 * Timed programme entry with numeric start and stop times, used to check whether a programme is
 * airing now. Gson maps start, stop, title, programmeid and channelid; detail has no key and is
 * set only through the constructor.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgrammeSlot {

    /**
     * isOnAir compares this with System.currentTimeMillis, so it is treated as epoch milliseconds.
     */
    @SerializedName("start")
    @Expose
    private long startTime;
    @SerializedName("stop")
    @Expose
    private long stopTime;
    @SerializedName("title")
    @Expose
    private String title;
    private String detail;
    @SerializedName("programmeid")
    @Expose
    private String programmeId;
    @SerializedName("channelid")
    @Expose
    private String channelId;

    public ProgrammeSlot(long startTime, long stopTime, String title, String detail, String programmeId, String channelId) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.title = title;
        this.detail = detail;
        this.programmeId = programmeId;
        this.channelId = channelId;
    }

    public String getChannelId() { return channelId;}

    public long getStopTime() { return stopTime;}

    public String getProgrammeId() {
        return programmeId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both ends are inclusive: with start 1000 and stop 2000, a clock reading of 2000 returns true
     * and 2001 returns false. The clock is read again on every call.
     */
    public boolean isOnAir() {
        final long currTime = System.currentTimeMillis();
        return (currTime >= startTime) && (currTime <= stopTime);
    }
}
