/*
 * Sends coupon and OTT-app requests to InfinityApiService. All four methods follow the same path:
 * the request model's toString becomes the body, SecureJsonMapper.INSTANCE.encryptRequest encrypts
 * it, and the result goes to one api call along with the caller's Continuation. The returned
 * Object is the suspend-call result seen from Java. No method adds fields, generates ids or keeps
 * state beyond the api reference given to the constructor.
 */
package com.zenderia.infinity.newActivity.network.repository;

import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsLTRRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoOTTAppsRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoSavedCouponRequest;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper;

import kotlin.coroutines.Continuation;

public final class CouponRepository {
   private final InfinityApiService api;

   public CouponRepository(InfinityApiService api) {
      this.api = api;
   }

   public final Object fetchWatchoCoupons(GetWatchoCouponsRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      // The method names differ from the endpoint names. For example, fetchWatchoCoupons calls
      // checkCoupon and fetchSavedCoupons calls getAllCoupons, so follow the api call, not the
      // method name, when tracing a request.
      return this.api.checkCoupon(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object fetchSavedCoupons(GetWatchoSavedCouponRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getAllCoupons(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object fetchLtrCoupons(GetWatchoCouponsLTRRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getWatchoCouponOnRequest(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object fetchOttApps(GetWatchoOTTAppsRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getHybridOttAppDetails(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }
}
