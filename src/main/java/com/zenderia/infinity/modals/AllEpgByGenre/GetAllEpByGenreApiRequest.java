package com.zenderia.infinity.modals.AllEpgByGenre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the get-all-EPG-by-genre call, carrying a genre id and a product id. Both are
 * set once in the constructor and never change, since the class has no setters.
 */
public class GetAllEpByGenreApiRequest {
    @Expose
    @SerializedName("genreId")
    private String genreId;
    @Expose
    @SerializedName("productId")
    private String productId;

    public GetAllEpByGenreApiRequest(String genreId, String productId) {
        this.genreId = genreId;
        this.productId = productId;
    }

    public String getGenreId ()
    {
        return genreId;
    }

    public String getProductId ()
    {
        return productId;
    }

}
