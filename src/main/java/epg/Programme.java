/*
 * Describes one scheduled programme on a channel. It uses the same channelid JSON key as Channel
 * and keeps its start and stop times as longs read from the start and stop keys. isRunning checks
 * those times against the system clock.
 */
package epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Programme {

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Unlike every other field here, this one carries no Gson annotations, so it is filled through
     * the constructor or by direct assignment.
     */
    public String logoUrl;

    @SerializedName("programmeid")
    @Expose
    public String programmeId;

    @SerializedName("channelid")
    @Expose
    public String channelId;

    @SerializedName("start")
    @Expose
    public long startTime;

    @SerializedName("stop")
    @Expose
    public long endTime;

    public Programme(long startTime, long endTime, String title, String logoUrl, String programmeId, String channelId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.logoUrl = logoUrl;
        this.programmeId = programmeId;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getProgrammeId() {
        return programmeId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Compares the system clock in milliseconds with both bounds inclusively, so the times must be
     * epoch milliseconds for a meaningful answer. With start 1000 and end 2000, a clock reading of
     * exactly 2000 still counts as running.
     */
    public boolean isRunning(){
        long currentTime = System.currentTimeMillis();
        return currentTime >= startTime && currentTime <= endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
