/*
 * Declares the Retrofit endpoints of the app's backend: each is a POST whose body is an
 * EncryptedRequest and whose reply body is read as a String for callers to interpret. Every method
 * except regenerateToken takes a Continuation and returns Object, the Java view of a Kotlin
 * suspend function, so they are called from coroutines. Seven methods also send a caller-supplied
 * UID header. Relative paths resolve against the Retrofit base URL, under api/InfinityApp/ except
 * one under api/Trade/.
 */
package com.zenderia.infinity.newActivity.network.endpoints;

import androidx.annotation.NonNull;

import com.zenderia.infinity.newActivity.model.EncryptedRequest;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface InfinityApiService {

    /**
     * The Continuation is the suspend function's hidden parameter; a Kotlin caller writes
     * getSubscriberPriceBreakup(request) inside a coroutine and receives Response<String>, while
     * network failures surface as thrown exceptions.
     */
    @POST("api/InfinityApp/SubscriberPriceBreakupNTO")
    Object getSubscriberPriceBreakup(
            @Body EncryptedRequest subscriberPriceBreakupRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/GetAllPackagewiseChannels")
    Object getAllPackagewiseChannels(
            @Body EncryptedRequest packagewiseChannelsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * UID goes out as a request header; Retrofit omits the header entirely when the value is null.
     */
    @POST("api/InfinityApp/GetJusPayEnableStatusV2")
    Object getDortaRixEnableStatus(
            @Header("UID") String userId,
            @Body EncryptedRequest dortaRixEnableStatusRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * Only Call-returning method here: execute() runs it on the calling thread and enqueue() runs
     * it asynchronously, so it fits code that cannot suspend.
     */
    @POST("api/InfinityApp/ReGenerateTokenV1")
    retrofit2.Call<String> regenerateToken(@Body EncryptedRequest encryptExpiredToken
    );

    @POST("api/InfinityApp/LTRDeficitPaytermOffer")
    Object getLtrDeficitPaytermOffer(
            @Body EncryptedRequest ltrDeficitPaytermOfferRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/GetAcquisitionCashback_V1")
    Object getAcquisitionCashback(
            @Body EncryptedRequest acquisitionCashbackRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment of the base URL, unlike the other endpoints.
     */
    @POST("/api/InfinityApp/LogUserDeviceDetailsV1")
    Object logUserDeviceDetails(
            @Body
            EncryptedRequest logUserDeviceDetailsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * Callers get the raw Response, so a non-2xx status arrives as an unsuccessful Response rather
     * than an exception.
     */
    @POST("api/InfinityApp/GetDetailsForAppVeify")
    Object getDetailsForAppVerify(
            @Header("UID") String uId,
            @Body EncryptedRequest detailsForAppVeifyRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/getallCoupon")
    Object getAllCoupons(
            @Body EncryptedRequest allCouponRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/Couponcheck")
    Object checkCoupon(
            @Body EncryptedRequest couponCheckRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/Accesslog")
    Object logAccess(
            @Body EncryptedRequest accessLogRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/SubmitAlacarteRequest")
    Object submitAlacarteRequest(
            @Body EncryptedRequest submitAlacarteRequestRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * Only endpoint under api/Trade/ rather than api/InfinityApp/, though it still takes an
     * EncryptedRequest body.
     */
    @POST("api/Trade/GetAssociatedSubscribers")
    Object getAssociatedSubscribers(
            @Body EncryptedRequest associateSubscribersRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/OptionForRechargeCancellationV2")
    Object getRechargeCancellationOptions(
            @Header("UID") String uId,
            @Body EncryptedRequest rechargeCancellationOptionsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/SubmitRechargeCancellationFeedbackV2")
    Object submitRechargeCancellationFeedback(
            @Header("UID") String uId,
            @Body EncryptedRequest submitRechargeCancellationFeedbackRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/GetRIOInfoMSG")
    Object getRioInfoMessage(
            @Header("UID") String uId,
            @Body EncryptedRequest rioInfoMessageRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/TransactionAcknowledgementDetailsV2")
    Object getTransactionAcknowledgementDetails(
            @Header("UID") String uId,
            @Body EncryptedRequest transactionAcknowledgementDetailsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * A second access-log endpoint that, unlike logAccess, also sends the UID header.
     */
    @POST("api/InfinityApp/AccesslogV2")
    Object logAccessV2(
            @Header("UID") String uId,
            @Body EncryptedRequest accessLogV2Request,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/LTRSubsEligibility")
    Object checkLtrSubsEligibility(
            @Body EncryptedRequest ltrSubsEligibilityRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/HybridOTTAPPDetails")
    Object getHybridOttAppDetails(
            @Body EncryptedRequest hybridOttAppDetailsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/GetWatchoCouponOnRequest")
    Object getWatchoCouponOnRequest(
            @Body EncryptedRequest watchoCouponOnRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/LTRProcessOffer")
    Object processLtrOffer(
            @Body EncryptedRequest ltrProcessOfferRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/GetPinCodeInfoDetails")
    Object getPinCodeInfoDetails(
            @Body EncryptedRequest pinCodeInfoDetailsRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * The same EncryptedRequest type carries every request body, so this interface does not check
     * which fields each endpoint expects.
     */
    @POST("api/InfinityApp/UpdateSubscriberAddress")
    Object updateSubscriberAddress(
            @Body EncryptedRequest subscriberAddressRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    @POST("api/InfinityApp/LTR3M15DaysBenefit")
    Object getLtr3M15DaysBenefit(
            @Body EncryptedRequest ltr3M15DaysBenefitRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );

    /**
     * Reply bodies stay raw Strings here, so a reply that is empty or not in the expected form
     * only fails where the caller decodes it.
     */
    @POST("api/InfinityApp/InsertTokenlogging")
    Object insertTokenLogging(
            @Body EncryptedRequest tokenLoggingRequest,
            @NonNull Continuation<? super retrofit2.Response<String>> continuation
    );
}
