/*
 * Supplies bearerInterceptorServiceAlt: Retrofit creates the ApiService proxy on
 * bearerInterceptorRetrofit, fetched through ApiClient.companion, so its calls get the Bearer
 * headers and then TokenRefreshInterceptor.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class BearerInterceptorServiceAltProvider extends r<ApiService> implements a_2<ApiService> {
    public static final BearerInterceptorServiceAltProvider INSTANCE = new BearerInterceptorServiceAltProvider();

    public BearerInterceptorServiceAltProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getBearerInterceptorRetrofit()).create(ApiService.class);
    }
}
