/*
 * Gson model of one programme listing, with each JSON key mapped to a field through
 * SerializedName. Times, numbers and identifiers are all kept as strings, while images and
 * regional data are parsed into nested Images and Regional objects.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingProgramme {

    /**
     * Mapped from "programstop", a key separate from "stop" below; likewise "programstart" and
     * "start" fill different fields.
     */
    @Expose
    @SerializedName("programstop")
    private String programStop;
    /**
     * The JSON key "_id" is not a conventional field name, so the annotation maps it explicitly.
     */
    @Expose
    @SerializedName("_id")
    private String recordId;
    @Expose
    @SerializedName("genre")
    private String genre;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("productionyear")
    private String productionYear;
    @Expose
    @SerializedName("programmedubbedlanguagename")
    private String dubbedLanguageName;
    @Expose
    @SerializedName("programmeid")
    private String programmeId;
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
    private String programmeUrl;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Hyphenated keys such as "episode-num" and "sub-title" are not valid Java identifiers, so
     * they can only be read through SerializedName.
     */
    @Expose
    @SerializedName("episode-num")
    private String episodeNum;
    @Expose
    @SerializedName("sub-title")
    private String subTitle;
    @Expose
    @SerializedName("subgenre")
    private String subGenre;
    @Expose
    @SerializedName("programmescore")
    private String programmeScore;
    @Expose
    @SerializedName("dubbedlanguageid")
    private String dubbedLanguageId;
    @Expose
    @SerializedName("seriesnumber")
    private String seriesNumber;
    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * Gson builds these nested objects from JSON objects under the "images" and "regional" keys.
     */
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
    /**
     * The channel number is kept as text, exactly as it appears in the JSON.
     */
    @Expose
    @SerializedName("lcn")
    private String lcn;
    @Expose
    @SerializedName("programstart")
    private String programStart;

}
