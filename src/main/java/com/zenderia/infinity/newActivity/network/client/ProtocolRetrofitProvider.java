/*
 * Builds the Retrofit behind protocolRetrofit, which protocolService and
 * selectInterceptorService(false) use. Its client allows only HTTP/1.1, has one-minute timeouts,
 * and runs one enqueued call at a time. It adds no app or auth headers of its own: requests pass
 * the logger and then TokenRefreshInterceptor unchanged. Gson converts the bodies.
 */
package com.zenderia.infinity.newActivity.network.client;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProtocolRetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final ProtocolRetrofitProvider INSTANCE = new ProtocolRetrofitProvider();

    public ProtocolRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // Caps this client at one running enqueued call; any others wait in its own queue.
        dispatcher.setMaxRequests(1);
        // OkHttp requires HTTP_1_1 in a custom protocol list. Interceptor order is what matters:
        // the logger runs, then TokenRefreshInterceptor.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).protocols(CollectionsKt.listOf(Protocol.HTTP_1_1)).addInterceptor(logger).addInterceptor(new TokenRefreshInterceptor()).dispatcher(dispatcher).build();
        // Gson converts the bodies, and the relative ApiService paths resolve against this base
        // URL.
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }
}
