/*
 * Gson root for a response holding the channelgenres array.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChannelGenresApiResponse {

    @SerializedName("channelgenres")
    @Expose
    private List<ChannelGenres> channelGenres;

    /**
     * Returns a raw List, so callers get elements as Object and must cast them to ChannelGenres;
     * it is null if the key was absent.
     */
    public List getChannelGenres() {
        return channelGenres;
    }
}
