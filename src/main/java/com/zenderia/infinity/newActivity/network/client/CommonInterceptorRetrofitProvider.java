/*
 * Builds the Retrofit behind commonInterceptorRetrofit, which is used for
 * commonInterceptorService. A request passes the logger, then applyHeaders, which adds the app
 * type and version, the stored bearer token and SMSID, then TokenRefreshInterceptor. Timeouts are
 * one minute, one enqueued call runs at a time, and Gson converts bodies.
 */
package com.zenderia.infinity.newActivity.network.client;

import com.zenderia.infinity.utils.PrefsUtils;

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

/**
 * Sends the stored bearer token as is, plus SMSID, through TokenRefreshInterceptor. It keeps default
 * protocols, unlike commonRetrofit, which allows only HTTP/1.1.
 */
public final class CommonInterceptorRetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

    public static final CommonInterceptorRetrofitProvider INSTANCE = new CommonInterceptorRetrofitProvider();

    public CommonInterceptorRetrofitProvider() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logger.setLevel(level);
        logger.setLevel(level);

        Dispatcher dispatcher = new Dispatcher();
        // The dispatcher belongs to this client, so its limit of one running call does not hold up
        // the other clients.
        dispatcher.setMaxRequests(1);
        Interceptor headerInterceptor = new Interceptor() {
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return CommonInterceptorRetrofitProvider.applyHeaders(chain);
            }
        };
        // Interceptors run in the order added. TokenRefreshInterceptor follows applyHeaders, so it sees the
        // added headers, while the logger sees the request before them.
        OkHttpClient httpClient = (new okhttp3.OkHttpClient.Builder()).connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).addInterceptor(logger).addInterceptor(headerInterceptor).addInterceptor(new TokenRefreshInterceptor()).dispatcher(dispatcher).build();
        // Every client here uses the same base URL. Retrofit needs the trailing '/' to resolve the
        // relative ApiService paths.
        return (new Retrofit.Builder()).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
    }

    public static final Response applyHeaders(Interceptor.Chain chain) throws IOException {
        // getBearerToken() becomes the whole Authorization value, with no "Bearer " added, unlike
        // the bearer clients that prefix getToken(). A null from it or from getSmsId() makes
        // addHeader throw.
        return chain.proceed(chain.request().newBuilder().addHeader("APP_TYPE_ID", "19").addHeader("APP_VERSION", "4.6.25").addHeader("Authorization", PrefsUtils.getBearerToken()).addHeader("SMSID", PrefsUtils.getSmsId()).build());
    }
}
