/*
 * Holds a login authorization result whose fields Gson maps by the SerializedName keys. fromIntent
 * builds one from Intent extras, and every failure path ends in an AmazonPayError with code
 * AUTH_ERROR.
 */
package com.amazon.android.apay.commonlibrary.interfaces.model

import android.content.Intent
import com.google.gson.annotations.SerializedName

/**
 * Amazon login authorization response model
 */
class AmazonAuthorizationResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("authCode")
    val authCode: String?,
    @SerializedName("lwaClientId")
    val lwaClientId: String?,
    @SerializedName("redirectUrl")
    val redirectUrl: String?
) {
    companion object {
        /**
         * Maps a intent values to [AmazonAuthorizationResponse] class
         */
        fun fromIntent(intent : Intent?): AmazonAuthorizationResponse {
            // If extras is null, the !! below throws a NullPointerException, which the generic
            // catch turns into the "reading" error.
            try{
                intent?.let { received ->
                    if (received.extras!!.containsKey("AUTH_STATUS")) {
                        // getString returns null for absent keys, so only AUTH_STATUS is required.
                        // redirectUrl is read from the "redirectUri" extra.
                        val authorizationResponse = AmazonAuthorizationResponse(
                            status = received.extras?.getString("AUTH_STATUS"),
                            authCode = received.extras?.getString("authCode"),
                            lwaClientId = received.extras?.getString("lwaClientId"),
                            redirectUrl = received.extras?.getString("redirectUri")
                        )
                        return authorizationResponse
                    } else {
                        // Covers extras that exist but lack AUTH_STATUS.
                        throw AmazonPayError(
                            "AUTH_ERROR",
                            "Intent passed is null or intent does not contain status extra"
                        )
                    }
                }?: run{
                    // Covers a null intent.
                    throw AmazonPayError(
                        "AUTH_ERROR",
                        "Intent passed is null or intent does not contain status extra"
                    )
                }
            }
            catch(e: AmazonPayError){
                // Rethrown unchanged so the specific message is not replaced by the generic catch
                // below.
                throw e
            }
            catch(e: Exception){
                // Any other exception is replaced by this error, and the original is not kept as
                // its cause.
                throw AmazonPayError(
                    "AUTH_ERROR",
                    "Error while reading authorization result"
                )
            }
        }
    }
}
