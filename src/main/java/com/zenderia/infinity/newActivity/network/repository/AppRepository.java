/*
 * Each public method turns its input into a JSON request body, passes that text through
 * SecureJsonMapper.INSTANCE.encryptRequest, and hands the encrypted string and the caller's
 * coroutine Continuation to one InfinityApiService call. The body comes from one of three sources:
 * a JSONObject built here, a Gson serialization of a map or model, or the request model's own
 * toString. Some methods also send a uid as a separate argument. That uid is either freshly
 * generated by CommonKotlinMethods.Companion.randomId() or read from the request. Results are
 * returned as Object, the shape a Kotlin suspend function takes when seen from Java. The api
 * field, set once in the constructor, is the only state.
 */
package com.zenderia.infinity.newActivity.network.repository;

import com.google.gson.Gson;
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest;
import com.zenderia.infinity.models.submitRequest.RequestSubmitPackChange;
import com.zenderia.infinity.newActivity.model.ChannelListRequest;
import com.zenderia.infinity.newActivity.model.SubmitCancellationFeedbackReqModel;
import com.zenderia.infinity.newActivity.model.request.MultiVcRequest;
import com.zenderia.infinity.newActivity.model.request.NTORequestModel;
import com.zenderia.infinity.newActivity.model.request.ROIRequest;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppRepository {
   private final InfinityApiService api;

   public AppRepository(InfinityApiService api) {
      this.api = api;
   }

   /**
    * One generated id is used twice: as the "UID" body field and as the first api argument, so the
    * two always match. The other body fields are fixed constants. JSONException is declared
    * because JSONObject.put declares it.
    */
   public final Object fetchDortaRixEnableStatus(Continuation<? super retrofit2.Response<String>> continuation) throws JSONException {
      String uId = CommonKotlinMethods.Companion.randomId();
      JSONObject reqBodyObjeec = new JSONObject();
      reqBodyObjeec.put("source", "MA");
      reqBodyObjeec.put("Isd2h", 2);
      reqBodyObjeec.put("oranazation", "D2H");
      reqBodyObjeec.put("UID", uId);
      return this.api.getDortaRixEnableStatus(uId, SecureJsonMapper.INSTANCE.encryptRequest(reqBodyObjeec.toString()), continuation);
   }

   /**
    * The raw map is serialized by a new Gson instance with its keys and values as given, so an
    * empty map sends "{}". logUserDeviceDetails, fetchPinCodeInfoDetails and
    * updateSubscriberAddress build their bodies the same way.
    */
   public final Object fetchLtrDeficitPaytermOffer(HashMap requestParams, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getLtrDeficitPaytermOffer(SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(requestParams)), continuation);
   }

   public final Object submitMultiVc(MultiVcRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      String.valueOf(request);
      // The encrypted body is whatever the model's toString returns, not a Gson serialization. The
      // same holds for every other method here that passes request.toString().
      return this.api.getAssociatedSubscribers(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object submitNto(NTORequestModel request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getSubscriberPriceBreakup(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   /**
    * The body carries only the generated "UID", and the same id is passed as the separate api
    * argument.
    */
   public final Object fetchRechargeCancellationOptions(Continuation<? super retrofit2.Response<String>> continuation) throws JSONException {
      String uId = CommonKotlinMethods.Companion.randomId();
      JSONObject reqObj = new JSONObject();
      reqObj.put("UID", uId);
      return this.api.getRechargeCancellationOptions(uId, SecureJsonMapper.INSTANCE.encryptRequest(reqObj.toString()), continuation);
   }

   public final Object logUserDeviceDetails(HashMap requestParams, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.logUserDeviceDetails(SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(requestParams)), continuation);
   }

   public final Object fetchChannelList(ChannelListRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      String.valueOf(request);
      return this.api.getAllPackagewiseChannels(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object fetchPinCodeInfoDetails(HashMap requestParams, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.getPinCodeInfoDetails(SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(requestParams)), continuation);
   }

   public final Object fetchRoi(ROIRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      // Here the uid argument is read from the request rather than generated. The whole request
      // object is Gson-serialized, so every field Gson sees on ROIRequest ends up in the body.
      return this.api.getRioInfoMessage(request.getUid(), SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(request)), continuation);
   }

   public final Object logTokenization(LoggingTokenizationRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.insertTokenLogging(SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object submitPackChange(RequestSubmitPackChange request, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.submitAlacarteRequest(SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(request)), continuation);
   }

   public final Object submitCancellationFeedback(SubmitCancellationFeedbackReqModel request, Continuation<? super retrofit2.Response<String>> continuation) {
      // The uid argument comes from the request, while the body comes from its toString. The two
      // agree only if that toString includes the same uid.
      return this.api.submitRechargeCancellationFeedback(request.getUid(), SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
   }

   public final Object logAccess(String messageId, String remarks, Continuation<? super retrofit2.Response<String>> continuation) throws JSONException {
      String uId = CommonKotlinMethods.Companion.randomId();
      JSONObject reqBodyObject = new JSONObject();
      reqBodyObject.put("Smsid", messageId);
      reqBodyObject.put("source", "MA");
      reqBodyObject.put("Remarks", remarks);
      reqBodyObject.put("IP", "");
      // JSONObject.put returns the same object, so the logged-out branch adds "UID" to the shared
      // body and sends it to logAccessV2 together with that id. The logged-in branch sends the
      // body without "UID" to logAccess.
      return !AppPrefs.isLoggedIn() ? this.api.logAccessV2(uId, SecureJsonMapper.INSTANCE.encryptRequest(reqBodyObject.put("UID", uId).toString()), continuation) : this.api.logAccess(SecureJsonMapper.INSTANCE.encryptRequest(reqBodyObject.toString()), continuation);
   }

   public final Object updateSubscriberAddress(HashMap requestParams, Continuation<? super retrofit2.Response<String>> continuation) {
      return this.api.updateSubscriberAddress(SecureJsonMapper.INSTANCE.encryptRequest((new Gson()).toJson(requestParams)), continuation);
   }
}
