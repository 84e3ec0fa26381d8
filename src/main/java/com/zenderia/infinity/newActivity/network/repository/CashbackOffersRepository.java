/*
 * Forwards the cashback and offer requests to InfinityApiService. Each method encrypts the
 * request's string form with SecureJsonMapper.INSTANCE.encryptRequest and passes it with the
 * caller's Continuation. The results come back as Object, in the Java view of a suspend call.
 * Three methods take a request model and use its toString as the body. checkLtrSubsEligibility
 * instead takes a JSONObject the caller has already filled. The api field, set in the constructor,
 * is the only state.
 */
package com.zenderia.infinity.newActivity.network.repository;

import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackOfferConsentRequest;
import com.zenderia.infinity.newActivity.model.cashback_offers.RequestCashbackOffers;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class CashbackOffersRepository {
   private final InfinityApiService api;

   public CashbackOffersRepository(InfinityApiService api) {
      this.api = api;
   }

   public final Object fetchCashbackOffers(RequestCashbackOffers request, Continuation<? super retrofit2.Response<String>> continuation) {
      // fetchCashbackOffers and fetchInstallationOffers accept the same request type but call
      // different endpoints. Choosing the method chooses the server operation.
      return this.api.getLtr3M15DaysBenefit(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object fetchInstallationOffers(RequestCashbackOffers request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getAcquisitionCashback(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object checkLtrSubsEligibility(JSONObject requestParams, Continuation<? super retrofit2.Response<String>> continuation) {
      // The caller owns the body's content: the JSONObject's toString is encrypted exactly as
      // built, with no fields added here.
      return this.api.checkLtrSubsEligibility(SecureJsonMapper.INSTANCE.encryptRequest(requestParams.toString()), continuation);
   }

   public final Object submitConsent(CashbackOfferConsentRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.processLtrOffer(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }
}
