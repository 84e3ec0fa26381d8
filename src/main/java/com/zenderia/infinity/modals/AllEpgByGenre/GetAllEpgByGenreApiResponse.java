package com.zenderia.infinity.modals.AllEpgByGenre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level response of the get-all-EPG-by-genre call; getAllEpgByGenre returns null when the
 * "GetAllEpgByGenreResult" key is missing.
 */
public class GetAllEpgByGenreApiResponse {

    @Expose
    @SerializedName("GetAllEpgByGenreResult")
    private AllEpgByGenre allEpgByGenre;

    public AllEpgByGenre getAllEpgByGenre() {
        return allEpgByGenre;
    }
}
