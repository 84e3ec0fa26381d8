/*
 * Builds the Retrofit behind bearerRetrofitAlt, which BearerServiceProvider turns into
 * bearerService. Each request passes the logger and then applyHeaders, which adds the app type,
 * app version, Bearer token and SMSID headers before the request goes out. Timeouts are one minute
 * each, the dispatcher runs one enqueued call at a time, and Gson converts bodies.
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
 * Bearer client without TokenRefreshInterceptor and with OkHttp's default protocols. bearerService is built
 * on it.
 */
public final class BearerRetrofitAltProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final BearerRetrofitAltProvider INSTANCE = new BearerRetrofitAltProvider();

    public BearerRetrofitAltProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // With a limit of one, a second enqueued call on this client waits until the first
        // completes.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return BearerRetrofitAltProvider.applyHeaders(chain);
            }
        };
        // applyHeaders is the last interceptor added, so the request it builds is the one OkHttp
        // sends, and the response comes back to it without passing any token handling.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor(logger).addInterceptor(headerInterceptor).dispatcher(dispatcher).build();
        // Gson maps JSON bodies to and from the types ApiService declares.
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }

    /**
     * The token comes from PrefsUtils.getToken() and is passed with "Bearer " to Intrinsics.stringPlus. The common
     * clients instead send getBearerToken() as stored. A null value makes addHeader throw.
     */
    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").addHeader("Authorization", Intrinsics.stringPlus("Bearer ", PrefsUtils.getToken())).addHeader("SMSID", PrefsUtils.getSmsId()).build());
    }
}
