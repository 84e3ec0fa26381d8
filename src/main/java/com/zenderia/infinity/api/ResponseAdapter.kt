/*
 * Unwraps GenerateTransactionRequestResponse replies for the caller's callback. A resultType of 0
 * forwards the inner result. Any other value becomes a VolleyError built from resultDesc, and
 * transport errors pass through unchanged. A null response or a null resultType calls neither
 * callback method.
 */
package com.zenderia.infinity.api

import com.android.volley.VolleyError
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse

class ResponseAdapter(private val callback: ResponseCallback<Any>): ResponseCallback<Any> {

    override fun onRestResponse(response: Any?) {
        // A non-null object of any other type makes this cast throw a ClassCastException.
        handleResponse(response as GenerateTransactionRequestResponse?)
    }

    override fun onErrorResponse(error: VolleyError?) {
        callback.onErrorResponse(error)
    }

    private fun handleResponse(response: GenerateTransactionRequestResponse?) {
        if (response == null) return
        val resultType = response.resultType ?: return

        var errorMsg: String? = null
        when(resultType.toInt()) {
            0 ->{
                callback.onRestResponse(response.result)
            }
            else-> {
                //Default error message or "code|reason" format error message
                errorMsg =  response.resultDesc
                errorMsg?.let {
                    // For "code|reason" text only the reason is shown, e.g. "E12|Low balance"
                    // gives "Low balance"; "E12|" gives an empty reason.
                    if (it.contains("|")) {
                        // Trailing empty pieces are dropped, so index 1 may be missing; getOrElse
                        // then gives "" instead of throwing. For "a|b|c", only "b" is kept.
                        val parts  = it.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        errorMsg = parts.getOrElse(1) { "" }
                    }
                }
                // When resultDesc is null, the error is built with a null message.
                callback.onErrorResponse(VolleyError(errorMsg))
            }
        }
    }
}
