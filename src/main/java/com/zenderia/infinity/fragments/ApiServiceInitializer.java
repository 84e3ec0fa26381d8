package com.zenderia.infinity.fragments;

import com.zenderia.infinity.newActivity.network.client.ApiClient;

import api.ApiService;

import lj.a_2;

import mj.r;

/**
 * Builds the fragment's ApiService from ApiClient's bearer Retrofit client each time invoke is
 * called.
 */
public final class ApiServiceInitializer extends r<ApiService> implements a_2<ApiService> {
   public static final ApiServiceInitializer INSTANCE = new ApiServiceInitializer();

   public ApiServiceInitializer() {
      super(0);
   }

   @Override
   public final ApiService invoke() {
      return ApiClient.Companion.getBearerRetrofit(true);
   }
}
