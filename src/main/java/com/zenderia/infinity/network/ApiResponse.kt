/*
 * Carries a status code, message and payload from APIClients to callers; all three are untyped and
 * nullable.
 */
package com.zenderia.infinity.network

data class ApiResponse(val responseCode: Any?, val responseMessage: Any?, val response: Any?) {
    override fun toString(): String {
        return "ResponseBuilder(responseCode=$responseCode, responseMessage=$responseMessage, response=$response)"
    }
}
