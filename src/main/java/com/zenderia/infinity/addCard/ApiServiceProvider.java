/*
 * Provides ApiClient's bearer endpoint service as a zero-argument function, with one shared
 * INSTANCE that AddNewCardActivity passes to LazyKt.lazy.
 */
package com.zenderia.infinity.addCard;

import com.zenderia.infinity.newActivity.network.client.ApiClient;

import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the shared API service for lazy initialisation.
public final class ApiServiceProvider extends Lambda<InfinityApiService> implements Function0<InfinityApiService> {
   public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

   public ApiServiceProvider() {
      // An arity of 0 matches Function0.
      super(0);
   }

   @Override
   public final InfinityApiService invoke() {
      // The lazy in the activity caches this, so it runs at most once per activity.
      return ApiClient.Companion.getBearerEndpointsBForced();
   }
}
