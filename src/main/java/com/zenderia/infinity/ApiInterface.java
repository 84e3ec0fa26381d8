/*
 * Declares the app's Retrofit HTTP calls to one JSON service and builds the shared clients that
 * run them. Every request passes through one OkHttp client whose interceptor prints the request
 * URL to standard output, then sends the request unchanged. Two Retrofit instances share that
 * client and base URL, and the second parses with a lenient Gson. The form-encoded methods send
 * their arguments in the POST body. The schedule and genre calls send theirs as URL query
 * parameters and return either raw JSON trees or an AllEpgByGenre model.
 */
package com.zenderia.infinity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.zenderia.infinity.modals.AllEpgByGenre.AllEpgByGenre;
import com.zenderia.infinity.api.NullOnEmptyConverterFactory;
import com.zenderia.infinity.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Starts from the AppUtils client builder. The interceptor rebuilds the request without
     * changes, so the log line is the only effect. Query parameters such as genreId appear in the
     * printed URL, but form fields travel in the body and do not.
     */
    OkHttpClient httpOKClient = AppUtils.createPinnedClientBuilder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().build();
            System.out.println("Request :" + request.url());
            return chain.proceed(request);
        }
    }).build();
    /**
     * Retrofit consults converter factories in the order they were added, so
     * NullOnEmptyConverterFactory gets each response before the default Gson converter.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://service.example/api/v2/")
            .client(httpOKClient)
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @FormUrlEncoded
    @POST("epg/homeBannerList/")
    Call<JsonElement> getTrendingList(@Field("device_os") String deviceOs, @Field("device_type") String deviceType);
    @FormUrlEncoded
    @POST("epg/homeScreen/")
    Call<JsonElement> getHomeScreenLink(@Field("device_os") String deviceOs, @Field("device_type") String deviceType, @Field("customerId") String customerId, @Field("sCNumberField") String sCNumberField, @Field("packageId") String packageId);

    @FormUrlEncoded
    @POST("recharge/GetRechargeLocatorByPinCode/")
    Call<JsonElement> getDealerList(@Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("recharge/GetRechargeLocatorByKeyword/")
    Call<JsonElement> searchDealerList(@Field("serType") String serType, @Field("serchVal") String serchVal);

    @FormUrlEncoded
    @POST("offer/GetALLOfferbyType/")
    Call<JsonElement> getRechargeOfferList(@Field("offerType") String offerType);

    @FormUrlEncoded
    @POST("product/GetD2HCinemaDetails/")
    Call<JsonElement> getD2HCinemaList(@Field("customerId") String customerId);


    /**
     * Lenient parsing accepts JSON that strict Gson would reject, and only the second Retrofit
     * instance uses it.
     */
    Gson gson = new GsonBuilder().setLenient().create();
    Retrofit retrofitGetChannelScheduleWithoutProgram = new Retrofit.Builder()
            .baseUrl("https://service.example/api/v2/")
            .client(httpOKClient)
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
    @POST("epg/getChannelScheduleWithoutProgram/")
    Call<JsonElement> getChannelScheduleWP(@Query("serviceId") String serviceId);

    @POST("epg/getGenreScheduleWithoutProgram/")
    Call<JsonElement> getGenreScheduleWP(@Query("genreId") String genreId);

    @POST("epg/getAllEpgByGenre/")
    Call<AllEpgByGenre> getAllEpgByGenre(@Query("genreId") String genreId, @Query("productId") String productId);
}
