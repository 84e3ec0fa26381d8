/*
 * Supplies commonAltService, returned by getCommonAltService. Retrofit creates the ApiService
 * proxy on commonRetrofitAlt, reached through ApiClient.companion, so calls send the stored token
 * unchanged over HTTP/1.1.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class CommonAltServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final CommonAltServiceProvider INSTANCE = new CommonAltServiceProvider();

    public CommonAltServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getCommonRetrofitAlt()).create(ApiService.class);
    }
}
