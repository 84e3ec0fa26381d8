package com.zenderia.infinity.network;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GenericApiService {

    /**
     * Generic POST endpoint using a path-parameterized method name.
     * Example: postRequest("MobileRtnExist", requestBody)
     */
    @POST("{methodPath}")
    retrofit2.Call<JsonElement> postRequest(
            @Path(value = "methodPath", encoded = true) String methodPath,
            @Body Object requestBody);
}
