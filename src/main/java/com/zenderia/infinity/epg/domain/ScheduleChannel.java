/*
 * One channel in a schedule response: its id, display name, lcn, logo URL and favourite flag as
 * strings, plus its programme list.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleChannel {

    @SerializedName("channelid")
    @Expose
    private String channelId;
    @SerializedName("channeldisplayname")
    @Expose
    private String channelDisplayName;
    @SerializedName("lcn")
    @Expose
    private String lcn;
    @SerializedName("channellogourl")
    @Expose
    private String channelLogoUrl;
    @SerializedName("isfav")
    @Expose
    private String isFav;
    /**
     * Package-private with no getter, so only code in this package can read the programmes.
     */
    @SerializedName("programme")
    @Expose
    List<ProgrammeListByChannel> programmes;
}
