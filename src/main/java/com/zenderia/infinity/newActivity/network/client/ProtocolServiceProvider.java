/*
 * Supplies protocolService, returned by selectInterceptorService(false). Retrofit creates the
 * ApiService proxy on protocolRetrofit, reached through ApiClient.companion, whose client sends no
 * app or auth headers.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import lj.a_2;

import mj.r;

import retrofit2.Retrofit;

public final class ProtocolServiceProvider extends r<ApiService> implements a_2<ApiService> {
    public static final ProtocolServiceProvider INSTANCE = new ProtocolServiceProvider();

    public ProtocolServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)((Retrofit)ApiClient.companion.getProtocolRetrofit()).create(ApiService.class);
    }
}
