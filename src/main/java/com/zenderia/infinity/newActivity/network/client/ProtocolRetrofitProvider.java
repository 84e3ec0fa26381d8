package com.zenderia.infinity.newActivity.network.client;

import interceptor.ApiInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.collections.c_2;

import lj.a_2;

import mj.r;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The only client with no header interceptor. Its calls carry no app type, version, Authorization
 * or SMSID header unless ApiService sets them.
 */
public final class ProtocolRetrofitProvider extends r<Retrofit> implements a_2<Retrofit> {

    public static final ProtocolRetrofitProvider INSTANCE = new ProtocolRetrofitProvider();

    public ProtocolRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(null, 1, null);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.c(level);
        logger.c(level);

        Dispatcher dispatcher = new Dispatcher();
        // Only one enqueued call runs at a time. The limit is per client, and synchronous
        // execute() calls are not counted.
        dispatcher.setMaxRequests(1);
        // OkHttp requires HTTP_1_1 in a custom protocol list. Interceptor order is what matters:
        // the logger runs, then ApiInterceptor.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).protocols(c_2.d(Protocol.HTTP_1_1)).addInterceptor((Interceptor) logger).addInterceptor((Interceptor) (new ApiInterceptor())).dispatcher(dispatcher).build();
        return (new Retrofit.Builder()).baseUrl("https://api.example/").a(cn.a_2.f()).client(httpClient).build();
    }
}
