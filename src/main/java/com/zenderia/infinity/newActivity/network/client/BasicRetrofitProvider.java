package com.zenderia.infinity.newActivity.network.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lj.a_2;

import mj.r;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Client for calls that carry no user identity. It reads nothing from PrefsUtils, so it works
 * without a stored token or SMS id.
 */
public final class BasicRetrofitProvider extends r<Retrofit> implements a_2<Retrofit> {

    public static final BasicRetrofitProvider INSTANCE = new BasicRetrofitProvider();

    public BasicRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(null, 1, null);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.c(level);

        Dispatcher dispatcher = new Dispatcher();
        // Only one enqueued call runs at a time. The limit is per client, and synchronous
        // execute() calls are not counted.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = (Interceptor) (new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return BasicRetrofitProvider.applyHeaders(chain);
            }
        });
        // No ApiInterceptor here. applyHeaders is the last interceptor, so requests leave as it
        // built them.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor((Interceptor) logger).addInterceptor(headerInterceptor).dispatcher(dispatcher).build();
        return (new Retrofit.Builder()).baseUrl("https://api.example/").a(cn.a_2.f()).client(httpClient).build();
    }

    /**
     * Only the app type and version headers are added. Keep their values in step with the other
     * providers, which send the same pair.
     */
    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").build());
    }
}
