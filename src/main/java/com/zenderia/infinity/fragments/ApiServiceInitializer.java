/*
 * Supplies the InfinityApiService from ApiClient.Companion.getApiService(true);
 * UpdateGeoLocationFragment builds its apiService delegate from the shared INSTANCE and reads it
 * through getApiService.
 */
package com.zenderia.infinity.fragments;

import com.zenderia.infinity.newActivity.network.client.ApiClient;

import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceInitializer extends Lambda<InfinityApiService> implements Function0<InfinityApiService> {
   public static final ApiServiceInitializer INSTANCE = new ApiServiceInitializer();

   public ApiServiceInitializer() {
      super(0);
   }

   @Override
   public final InfinityApiService invoke() {
      return ApiClient.Companion.getApiService(true);
   }
}
