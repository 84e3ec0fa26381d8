/*
 * Gson model of one top-rated programme: times, channel, synopsis, ids, image and logo paths, a
 * nested Images object and a category name. It implements Serializable, but Java serialization of
 * an instance also writes the non-transient images field, so it succeeds only if Images is
 * Serializable too.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.epg.Images;

import java.io.Serializable;

public class TopRatedProgramme implements Serializable {

    @SerializedName("programmename")
    @Expose
    private String programmeName;
    @SerializedName("starttime")
    @Expose
    private String startTime;
    @SerializedName("endtime")
    @Expose
    private String endTime;
    @SerializedName("channelname")
    @Expose
    private String channelName;
    @SerializedName("synopsis")
    @Expose
    private String synopsis;
    @SerializedName("programid")
    @Expose
    private String programId;
    @SerializedName("imagefilepath")
    @Expose
    private String imageFilePath;
    @SerializedName("logofileurl")
    @Expose
    private String logoFileUrl;
    @SerializedName("channelid")
    @Expose
    private String channelId;
    @SerializedName("lcn")
    @Expose
    private String lcn;
    @SerializedName("channeldisplayname")
    @Expose
    private String channelDisplayName;

    /**
     * A nested JSON object parsed into Images rather than a string.
     */
    @SerializedName("images")
    @Expose
    private Images images;

    @SerializedName("m2ecategoryname")
    @Expose
    private String m2eCategoryName;

}
