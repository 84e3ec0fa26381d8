/*
 * Supplies commonInterceptorService, which both getCommonInterceptorService and
 * getCommonInterceptorServiceAlt return. Retrofit creates the ApiService proxy on
 * commonInterceptorRetrofit, reached through ApiClient.companion, so calls get the default
 * protocols and TokenRefreshInterceptor.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class CommonInterceptorServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final CommonInterceptorServiceProvider INSTANCE = new CommonInterceptorServiceProvider();

    public CommonInterceptorServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getCommonInterceptorRetrofit()).create(ApiService.class);
    }
}
