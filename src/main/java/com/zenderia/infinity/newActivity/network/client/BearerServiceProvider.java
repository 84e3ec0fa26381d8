/*
 * Supplies bearerService: Retrofit creates the ApiService proxy on bearerRetrofitAlt, reached
 * through ApiClient.companion.getBearerRetrofitAlt(), so calls carry the Bearer and SMSID headers
 * without TokenRefreshInterceptor.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class BearerServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final BearerServiceProvider INSTANCE = new BearerServiceProvider();

    public BearerServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getBearerRetrofitAlt()).create(ApiService.class);
    }
}
