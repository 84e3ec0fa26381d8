/*
 * Supplies bearerInterceptorService, which selectInterceptorService(true) returns. Retrofit
 * creates the ApiService proxy on bearerInterceptorRetrofitAlt, reached through
 * ApiClient.companion, whose client adds the Bearer headers and runs TokenRefreshInterceptor.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class BearerInterceptorServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final BearerInterceptorServiceProvider INSTANCE = new BearerInterceptorServiceProvider();

    public BearerInterceptorServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getBearerInterceptorRetrofitAlt()).create(ApiService.class);
    }
}
