/*
 * Gson model of one programme's full detail record: its timing, channel, genre and sub-genre,
 * actor, synopsis, dubbed language, image, reminder state and duration. Every field is a String
 * and none has an accessor here, so values such as productionyear and durationinminutes arrive as
 * unparsed text.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgEventDetailData {

    @SerializedName("programmename")
    @Expose
    private String programmeName;
    /**
     * Start and end times keep the raw JSON text; no format is checked, so parse them before
     * comparing.
     */
    @SerializedName("starttime")
    @Expose
    private String startTime;
    @SerializedName("endtime")
    @Expose
    private String endTime;
    @SerializedName("channelname")
    @Expose
    private String channelName;
    @SerializedName("genre")
    @Expose
    private String genre;
    @SerializedName("subgenre")
    @Expose
    private String subGenre;
    @SerializedName("actor")
    @Expose
    private String actor;
    @SerializedName("synopsis")
    @Expose
    private String synopsis;
    @SerializedName("programmedubbedlanguagename")
    @Expose
    private String dubbedLanguageName;
    @SerializedName("imagefilepath")
    @Expose
    private String imageFilePath;
    @SerializedName("channelid")
    @Expose
    private String channelId;
    @SerializedName("productionyear")
    @Expose
    private String productionYear;
    @SerializedName("programid")
    @Expose
    private String programId;
    @SerializedName("programmedubbedlanguageid")
    @Expose
    private String dubbedLanguageId;
    @SerializedName("channeldisplayname")
    @Expose
    private String channelDisplayName;
    /**
     * isreminder is a String, not a boolean, so it holds whatever text the JSON sends.
     */
    @SerializedName("isreminder")
    @Expose
    private String isReminder;
    /**
     * Duration is text as well; convert it to a number before doing arithmetic.
     */
    @SerializedName("durationinminutes")
    @Expose
    private String durationInMinutes;
}
