/*
 * Supplies basicService: Retrofit creates an ApiService proxy on the Retrofit from
 * ApiClient.companion.getBasicRetrofit(), so calls carry only the app type and version headers.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class BasicServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final BasicServiceProvider INSTANCE = new BasicServiceProvider();

    public BasicServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getBasicRetrofit()).create(ApiService.class);
    }
}
