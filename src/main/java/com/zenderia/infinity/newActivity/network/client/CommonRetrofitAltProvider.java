/*
 * Builds the Retrofit behind commonRetrofitAlt, from which CommonAltServiceProvider makes
 * commonAltService. Its setup matches CommonRetrofitProvider: the logger, then applyHeaders with
 * the stored bearer token and SMSID, then TokenRefreshInterceptor, with HTTP/1.1 only, one-minute
 * timeouts and one running call. It is still its own OkHttpClient, so its queue and connections
 * are separate from commonRetrofit's.
 */
package com.zenderia.infinity.newActivity.network.client;

import com.zenderia.infinity.utils.PrefsUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CommonRetrofitAltProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final CommonRetrofitAltProvider INSTANCE = new CommonRetrofitAltProvider();

    public CommonRetrofitAltProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // Only one enqueued call runs at a time; a second waits in this dispatcher until the first
        // ends.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return CommonRetrofitAltProvider.applyHeaders(chain);
            }
        };
        // Interceptors run in the order added. TokenRefreshInterceptor comes after applyHeaders, so it sees
        // the added headers. A protocol list of only HTTP_1_1 disables HTTP/2.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor(logger).addInterceptor(headerInterceptor).protocols(Collections.singletonList(Protocol.HTTP_1_1)).addInterceptor(new TokenRefreshInterceptor()).dispatcher(dispatcher).build();
        // Gson handles the bodies, and the base URL ends in '/', which Retrofit requires.
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }

    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        // Authorization carries getBearerToken() exactly as stored, so a stored value "Bearer abc"
        // is sent as "Bearer abc". A null token or SMSID makes addHeader throw.
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").addHeader("Authorization", PrefsUtils.getBearerToken()).addHeader("SMSID", PrefsUtils.getSmsId()).build());
    }
}
