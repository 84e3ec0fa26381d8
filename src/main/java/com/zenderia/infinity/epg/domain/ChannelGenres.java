/*
 * Holds one genre name read from the channelgenre key. It also carries a selected flag that
 * callers set with setSelected to mark a chosen genre.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelGenres {

    @SerializedName("channelgenre")
    @Expose
    private String genre;
    private boolean selected;

    public String getGenre() {
        return genre;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
