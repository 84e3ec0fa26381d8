/*
 * Builds the Retrofit behind basicRetrofit: an OkHttp client with one-minute connect, write and
 * read timeouts, a logger set to level NONE, a dispatcher capped at one running call, and an
 * interceptor that adds only APP_TYPE_ID and APP_VERSION. Gson converts the bodies.
 */
package com.zenderia.infinity.newActivity.network.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BasicRetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final BasicRetrofitProvider INSTANCE = new BasicRetrofitProvider();

    public BasicRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // A maxRequests of 1 lets this client run one enqueued call at a time and queues the rest.
        // Calls made with execute() are not held by this cap.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return BasicRetrofitProvider.applyHeaders(chain);
            }
        };
        // No TokenRefreshInterceptor here. applyHeaders is the last interceptor, so requests leave as it
        // built them.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor(logger).addInterceptor(headerInterceptor).dispatcher(dispatcher).build();
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }

    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        // addHeader appends, so a request that already has APP_TYPE_ID or APP_VERSION leaves with
        // two values for that name.
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").build());
    }
}
