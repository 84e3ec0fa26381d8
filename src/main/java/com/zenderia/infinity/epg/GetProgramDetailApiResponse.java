/*
 * Data model that Gson fills from a programme-detail JSON object. Each @SerializedName maps a JSON
 * key onto a private field, and nested objects go into Credits, Images and Regional. Every scalar
 * value is kept as a String exactly as received, including times, duration and score, and nothing
 * is parsed here. Only some fields have getters, so the rest can be reached only through
 * reflection or serialization.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProgramDetailApiResponse {

    /**
     * The raw "_id" key is kept under the same name and has no getter.
     */
    @Expose
    @SerializedName("_id")
    private String _id;

    public String getChannelName() {
        return channelName;
    }

    public Credits getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Duration is returned as the raw string from the response; callers must parse it themselves.
     */
    public String getDuration() {
        return duration;
    }

    public Images getImages() {
        return images;
    }

    /**
     * Reads the field mapped from "programmedubbedlanguagename", not the separate
     * "dubbedlanguageid" field.
     */
    public String getDubbedLanguageName() {
        return dubbedLanguageName;
    }

    /**
     * Returns the value of the "start" key; the "programstart" key is held separately in
     * programStart and has no getter.
     */
    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getTitle() {
        return title;
    }

    @Expose
    @SerializedName("programstart")
    private String programStart;
    @Expose
    @SerializedName("programstop")
    private String programStop;
    @Expose
    @SerializedName("genre")
    private String genre;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("productionyear")
    private String productionyear;
    @Expose
    @SerializedName("programmedubbedlanguagename")
    private String dubbedLanguageName;
    @Expose
    @SerializedName("programmeid")
    private String programmeid;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("stop")
    private String stop;
    @Expose
    @SerializedName("desc")
    private String description;
    @Expose
    @SerializedName("programmeurl")
    private String programmeurl;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("episode-num")
    private String episodeNum;
    @Expose
    @SerializedName("sub-title")
    private String subTitle;
    @Expose
    @SerializedName("subgenre")
    private String subgenre;
    @Expose
    @SerializedName("programmescore")
    private String programmescore;
    @Expose
    @SerializedName("dubbedlanguageid")
    private String dubbedlanguageid;
    @Expose
    @SerializedName("seriesnumber")
    private String seriesnumber;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("credits")
    private Credits credits;
    @Expose
    @SerializedName("images")
    private Images images;
    @Expose
    @SerializedName("regional")
    private Regional regional;
    @Expose
    @SerializedName("channelid")
    private String channelId;
    @Expose
    @SerializedName("channelname")
    private String channelName;
    @Expose
    @SerializedName("channelimage")
    private String channelImage;
    @Expose
    @SerializedName("lcn")
    private String lcn;
}
