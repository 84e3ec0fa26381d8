/*
 * Gson model of one channel entry: logo URL, name, id, lcn and favourite flag. Every field is kept
 * as the string the JSON sends, including lcn and isfav.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelSummary {

    /**
     * Logo URL, name and id are final, so they cannot be reassigned once constructed. lcn and
     * isFav are not final, but nothing shown assigns them after construction.
     */
    @SerializedName("logofileurl")
    @Expose
    private final String logoFileUrl;
    @SerializedName("name")
    @Expose
    private final String name;
    @SerializedName("channelid")
    @Expose
    private final String channelId;
    @SerializedName("lcn")
    @Expose
    private String lcn;
    @SerializedName("isfav")
    @Expose
    private String isFav;

    /**
     * Builds a summary in code; each argument goes straight to the field of the same name, nulls
     * included.
     */
    public ChannelSummary(String logoFileUrl, String name, String channelId, String lcn, String isFav) {
        this.logoFileUrl = logoFileUrl;
        this.name = name;
        this.channelId = channelId;
        this.lcn = lcn;
        this.isFav = isFav;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLogoFileUrl() {
        return logoFileUrl;
    }

    public String getLcn() {
        return lcn;
    }
}
