/*
 * Supplies commonService, reached by getCommonService and getCommonService2. Retrofit creates the
 * ApiService proxy on commonRetrofit, through ApiClient.companion, so calls send the stored token
 * over HTTP/1.1.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class CommonServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final CommonServiceProvider INSTANCE = new CommonServiceProvider();

    public CommonServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getCommonRetrofit()).create(ApiService.class);
    }
}
