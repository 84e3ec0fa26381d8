/*
 * Sends POST requests through Retrofit to one fixed base URL and turns each outcome into an
 * ApiResponse passed to the callback, if one is given. sendRequest builds a fresh Retrofit and
 * GenericApiService for every request and takes the path from getMethodPath. It then stores the
 * call in the call field and enqueues it. The retrofit, apiService and call fields are overwritten
 * per request, so an instance shared by overlapping requests holds only the latest ones. A body is
 * reported with code 200. An empty body, an unsupported domain or HTTP method, and a network
 * failure are all reported with 400.
 */
package com.zenderia.infinity.network

import com.google.gson.JsonElement
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClients {

    companion object {
        /**
         * These are the only codes placed in ApiResponse.responseCode; the HTTP status the server
         * sent is never copied into it.
         */
        private val successCode = 200
        private val errorCode = 400

        @JvmStatic
        fun getSuccessCode(): Int {
            return successCode
        }

        fun getErrorCode(): Int {
            return errorCode
        }
    }

    /**
     * Assigned by sendRequest; reading them before the first supported request throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofit: Retrofit
    lateinit var apiService: GenericApiService
    lateinit var call: Call<JsonElement>

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Connecting, reading and writing may each take up to one minute before onFailure
            // receives a timeout.
            connectTimeout(1L, TimeUnit.MINUTES)
            readTimeout(1L, TimeUnit.MINUTES)
            writeTimeout(1L, TimeUnit.MINUTES)
        }.build()
    }

    /**
     * Maps the method to a path relative to the base URL. The four customer lookups go to
     * CustomerService and the login and OTP methods to MiddleWareService, each ending in the enum
     * constant's name. For example, MobileOtp gives
     * MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/MobileOtp.
     */
    private fun getMethodPath(apiMethod: ApiMethod?): String {
        var subUrl = ""
        subUrl += when (apiMethod) {
            ApiMethod.GetRechargeDetailsByCustomerIDWithResponseID ->
                "MobileDealerService/MobileDealerService.CustomerService.svc/Method/" + ApiMethod.GetRechargeDetailsByCustomerIDWithResponseID.name
            ApiMethod.GetCustomerWithRoomDetailsByCustomerIDWithResponseID ->
                "MobileDealerService/MobileDealerService.CustomerService.svc/Method/" + ApiMethod.GetCustomerWithRoomDetailsByCustomerIDWithResponseID.name
            ApiMethod.GetCustomerWithRoomDetailsByRTNWithResponseID ->
                "MobileDealerService/MobileDealerService.CustomerService.svc/Method/" + ApiMethod.GetCustomerWithRoomDetailsByRTNWithResponseID.name
            ApiMethod.GetCustomerWithRoomDetailsBySCNumberWithResponseID ->
                "MobileDealerService/MobileDealerService.CustomerService.svc/Method/" + ApiMethod.GetCustomerWithRoomDetailsBySCNumberWithResponseID.name
            ApiMethod.LoginInfinity ->
                "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.LoginInfinity.name
            ApiMethod.MobileOtp ->
                "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.MobileOtp.name
            ApiMethod.MobileRtnExist ->
                "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.MobileRtnExist.name
            ApiMethod.MobileVerify ->
                "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.MobileVerify.name
            ApiMethod.MobileLoginOtp ->
                "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.MobileLoginOtp.name
            // A null method falls back to the MobileVerify path, while any other constant yields
            // an empty string.
            null -> "MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/" + ApiMethod.MobileVerify.name
            else -> ""
        }
        return subUrl
    }


    /**
     * Builds a client with the Gson converter and the timed OkHttp client, and also stores it in
     * the retrofit field.
     */
    private fun createRetrofit(baseURL: String): Retrofit {
        retrofit = Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(createHttpClient())
            .build()
        return retrofit
    }


    fun sendRequest(body: Any?, serviceDomain: ServiceDomain?, apiMethod: ApiMethod?, httpMethod: HttpMethod, callback: ResponseCallback?) {
        when (serviceDomain) {
            // Both domains resolve to the same base URL; a new Retrofit and OkHttp client are
            // created for every request.
            ServiceDomain.BASE2, ServiceDomain.MOBILE_SERVICE_DOMAIN -> apiService = createRetrofit("https://mobileapis.service.example/").create(GenericApiService::class.java)
            else -> {
                callback?.onResponse(ApiResponse(getErrorCode(), "Unsupported service domain", null))
                return
            }
        }

        when (httpMethod) {
            HttpMethod.POST -> {
                // Only POST is handled; the body is handed to postRequest unchanged.
                call = apiService.postRequest(getMethodPath(apiMethod), body)
            }
            else -> {
                callback?.onResponse(ApiResponse(getErrorCode(), "Unsupported HTTP method", null))
                return
            }
       }

        // enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val result = response.body()
                var apiResponse: ApiResponse
                // Retrofit leaves body() null for non-2xx replies, so server errors end up here
                // with code 400 and their error body is not read.
                if (result != null) {
                    apiResponse = ApiResponse(getSuccessCode(), "Success", result)
                } else {
                    apiResponse = ApiResponse(getErrorCode(), "Error while getting response", null)
                }
                callback?.onResponse(apiResponse)
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                call.cancel()
                // The text is the throwable's localized message, so a throwable without one
                // produces "Error null".
                var apiResponse = ApiResponse(getErrorCode(), "Error " + t?.localizedMessage, null)
                callback?.onResponse(apiResponse)
            }

        })
    }

}
