/*
 * Sends analytics payloads to CleverTap and reports the outcome through sender. configureRequest
 * adds the account id and passcode headers from the config, wraps the payload JSON under key "d"
 * and uses apiKey as the request URL. parseResponse reads the body only on HTTP 200 or 202 and
 * hands it to processResult, which calls sender.onSuccess with the raw body when the decoded
 * status is "success" or "partial". Every other path ends in notifyFailure.
 */
package app.analytics2

import com.payu.payuanalytics.analytics.model.AnalyticsConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class ClevertapAnalytics(apiKey: String, config: AnalyticsConfig) :
    BaseAnalyticsClient(apiKey, config) {
    init {
        setTag(ClevertapAnalytics::class.simpleName)
    }

    override fun configureRequest(builder: HttpRequestBuilder, payload: String): HttpRequestBuilder {
        return builder.apply {
            headers {
                append("X-CleverTap-Account-Id", config.clevertapAccountId)
                append("X-CleverTap-Passcode", config.clevertapPasscode)
            }
            // The payload is wrapped as {"d": <payload>}
            val map = HashMap<String, JsonElement>()
            // Decoding first embeds the payload as a JSON value rather than as a quoted string; a
            // payload that is not valid JSON throws here.
            map["d"] = Json.decodeFromString<JsonElement>(payload)
            body = JsonObject(map).toString()
            url(apiKey)
        }
    }

    override suspend fun parseResponse(response: HttpResponse) {
        if (response.status == HttpStatusCode.OK
            || response.status == HttpStatusCode.Accepted
        ) {
            processResult(response.readText())
        } else {
            notifyFailure()

        }
    }

    fun processResult(body: String) {
        val clevertapResponse =
            Json.decodeFromString<ClevertapResponse>(body)
        // A 200 or 202 reply can still fail here if the body's status is any other text.
        if (clevertapResponse.status == "success"
            || clevertapResponse.status == "partial"
        ) {
            sender.onSuccess(body)
        } else {
            notifyFailure()
        }
    }

    override fun notifyFailure() {
        sender.onFailure()
    }
}
