/*
 * Supplies bearerPlainService, returned by selectPlainService(true). Retrofit creates the
 * ApiService proxy on bearerRetrofit, reached through ApiClient.companion, so calls carry the
 * Bearer and SMSID headers without TokenRefreshInterceptor.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class BearerPlainServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final BearerPlainServiceProvider INSTANCE = new BearerPlainServiceProvider();

    public BearerPlainServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getBearerRetrofit()).create(ApiService.class);
    }
}
