/*
 * One programme in search results, with its name, times, channel, category, synopsis, image and
 * logo. Keys mix their case, such as programmename, StartTime and ChannelID, and Gson matches each
 * one exactly, so a JSON key differing only in case leaves the field null. Category, sub-category,
 * channel id, display name and programme id have no getters here.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchProgramme {

    @SerializedName("programmename")
    @Expose
    private String programmeName;
    /**
     * Start and end times stay as JSON text; parse them before comparing.
     */
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;

    @SerializedName("ChannelName")
    @Expose
    private String channelName;

    /**
     * The key M2eCategoryName differs in case from m2ecategoryname in TopRatedProgramme, so the
     * two JSON shapes are not interchangeable.
     */
    @SerializedName("M2eCategoryName")
    @Expose
    private String categoryName;

    @SerializedName("M2eSubCategoryName")
    @Expose
    private String subCategoryName;

    @SerializedName("Synopsis")
    @Expose
    private String synopsis;

    @SerializedName("imagefilepath")
    @Expose
    private String imageFilePath;

    @SerializedName("LogoFileURL")
    @Expose
    private String logoFileUrl;

    @SerializedName("ChannelID")
    @Expose
    private String channelId;

    @SerializedName("lcn")
    @Expose
    private String lcn;

    @SerializedName("channeldisplayname")
    @Expose
    private String channelDisplayName;

    @SerializedName("ProgrammeID")
    @Expose
    private String programmeId;

    /**
     * Builds a result in code from thirteen Strings taken in declared field order; because every
     * argument has the same type, swapped arguments still compile.
     */
    public SearchProgramme(String programmeName, String startTime, String endTime, String channelName, String categoryName, String subCategoryName, String synopsis, String imageFilePath, String logoFileUrl, String channelId, String lcn, String channelDisplayName, String programmeId){
        this.programmeName = programmeName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.channelName = channelName;
        this.categoryName = categoryName;
        this.subCategoryName = subCategoryName;
        this.synopsis = synopsis;
        this.imageFilePath = imageFilePath;
        this.logoFileUrl = logoFileUrl;
        this.channelId = channelId;
        this.lcn = lcn;
        this.channelDisplayName = channelDisplayName;
        this.programmeId = programmeId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public String getLcn() {
        return lcn;
    }

    public String getLogoFileUrl() {
        return logoFileUrl;
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
