/*
 * Holds one genre's name, id and array of per-channel Data entries. Gson reads the array from the
 * "getAllEpgByGenreLst" key, and GetAllEpgByGenreApiResponse wraps the whole object.
 */
package com.zenderia.infinity.modals.AllEpgByGenre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AllEpgByGenre {
    @Expose
    @SerializedName("getAllEpgByGenreLst")
    private Data[] data;
    private String genreName;
    private String genreId;

    public com.zenderia.infinity.modals.AllEpgByGenre.Data[] getData() {
        return data;
    }

    public String getGenreId() {
        return genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setData(com.zenderia.infinity.modals.AllEpgByGenre.Data[] data) {
        this.data = data;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    @Override
    public String toString() {
        return "ClassPojo [Data = " + Arrays.toString(data) + ", genreName = " + genreName + ", genreId = " + genreId + "]";
    }
}
