/*
 * Builds the Retrofit behind bearerInterceptorRetrofit, with the same interceptor order, timeouts,
 * base URL and converter as BearerInterceptorRetrofitAltProvider, but with its own OkHttpClient
 * and Dispatcher. A request passes the logger, gets the app, Bearer-token and SMSID headers in
 * applyHeaders, then reaches TokenRefreshInterceptor. Because each client has its own dispatcher,
 * the one-call cap is counted per client.
 */
package com.zenderia.infinity.newActivity.network.client;

import com.zenderia.infinity.utils.PrefsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bearer client with TokenRefreshInterceptor. bearerInterceptorServiceAlt is built on it.
 */
public final class BearerInterceptorRetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final BearerInterceptorRetrofitProvider INSTANCE = new BearerInterceptorRetrofitProvider();

    public BearerInterceptorRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // One enqueued call runs at a time here; further calls wait in this dispatcher's queue
        // until it finishes.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return BearerInterceptorRetrofitProvider.applyHeaders(chain);
            }
        };
        // Interceptors run in the order added. TokenRefreshInterceptor follows applyHeaders, so it sees the
        // Authorization and SMSID headers.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor(logger).addInterceptor(headerInterceptor).addInterceptor(new TokenRefreshInterceptor()).dispatcher(dispatcher).build();
        // Retrofit requires a base URL ending in '/', and the relative paths in ApiService resolve
        // against it.
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }

    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        // The token and SMSID are read from PrefsUtils for each request. A token of "t1" becomes
        // "Bearer t1", and a null token becomes "Bearer null".
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").addHeader("Authorization", Intrinsics.stringPlus("Bearer ", PrefsUtils.getToken())).addHeader("SMSID", PrefsUtils.getSmsId()).build());
    }
}
