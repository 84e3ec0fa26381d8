package com.zenderia.infinity.api;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call posts form-encoded fields and returns the raw JsonElement. Parsing the body is left to
 * the caller.
 */
public interface RechargeCounterApi {
    /**
     * Call to get the dealer list in recharge tab
     **/
    @FormUrlEncoded
    @POST("recharge/GetRechargeLocatorByPinCode/")
    Call<JsonElement> getDealerList(@Field("pincode") String pincode);

    /**
     * Call to get the offer list for recharge
     **/
    @FormUrlEncoded
    @POST("offer/GetALLOfferbyType/")
    Call<JsonElement> getRechargeOfferList(@Field("offerType") String offerType);

    /**
     * Call to get the home screen url
     **/
    @FormUrlEncoded
    @POST("epg/homeScreen/")
    Call<JsonElement> getHomeScreenLink(@Field("device_os") String device_os, @Field("device_type") String device_type);

    /**
     * Call to get the d2h cinema list
     **/
    @FormUrlEncoded
    @POST("product/GetD2HCinemaDetails/")
    Call<JsonElement> getD2HCinemaList(@Field("customerId") String customerId);

    /**
     * Fetches the broadcast and service messages for the given customer id.
     */
    @FormUrlEncoded
    @POST("user/broadcastAndServiceMessage/")
    Call<JsonElement> getBroadCastMessage(@Field("customerId") String customerId);

}
