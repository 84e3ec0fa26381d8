/*
 * Carries six text fields for one movie entry (movieName, showDates, channelNo, synopsis, youtube,
 * image), each stored and returned unchanged with no format checks.
 */
package com.zenderia.infinity.modals.HomeScreen;

/**
 * There is no toString override, so printing an instance gives Object's default class-and-hash
 * text rather than the field values.
 */
public class D2hCinemaData {

    private String movieName;
    private String showDates;
    /**
     * channelNo is a String, so a value such as "007" keeps its leading zeros, and any numeric use
     * must be parsed by the caller.
     */
    private String channelNo;
    private String synopsis;
    private String youtube;
    private String image;

    public String getChannelNo() {
        return channelNo;
    }

    public String getImage() {
        return image;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getShowDates() {
        return showDates;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setShowDates(String showDates) {
        this.showDates = showDates;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }
}
