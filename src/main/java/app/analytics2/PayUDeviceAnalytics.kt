/*
 * Sends device analytics as a form post with command=DeviceAnalytics, and sends a given txnid only
 * once in a row. send reads the payload's txnid and compares it with the last txnid kept in a
 * KeyValueStore under bufferKey. On a mismatch it stores the new txnid and queues the payload
 * through sender. Response handling matches the other clients: sender.onSuccess only for HTTP 200
 * or 202 with a decoded status of 1, and notifyFailure otherwise.
 */
package app.analytics2

import com.payu.payuanalytics.analytics.model.AnalyticsConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import storage.KeyValueStore

internal class PayUDeviceAnalytics(apiKey: String, config: AnalyticsConfig) :
    BaseAnalyticsClient(apiKey, config) {

    init {
        setTag(
            PayUDeviceAnalytics::class.simpleName
        )
    }

    /**
     * The config's bufferKeySuffix gives each suffix its own store; for example, suffix "_a" gives
     * "analytics_buffer_key_a".
     */
    @JvmField
    val bufferKey = "analytics_buffer_key" + config.bufferKeySuffix

    override fun configureRequest(builder: HttpRequestBuilder, payload: String): HttpRequestBuilder {
        val body = FormDataContent(
            Parameters.build {
                append("command", "DeviceAnalytics")
                append("data", payload.toString())
            }
        )
        println(body.toString())
        return builder.apply {
            url(apiKey)
            this.body = body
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

    override fun send(payload: String) {
        // Sends when the txnid is missing or differs from the stored one; the new txnid is stored before
        // sending, so a repeat is skipped whatever this send's outcome.
        when (isAlreadyLogged(payload)) {
            true -> {
                // For a payload with no txnid this stores the empty string. A later payload with
                // no txnid is still sent, because the empty check in isAlreadyLogged returns true
                // before any stored value is read.
                KeyValueStore(
                    bufferKey
                ).put("payu_merchant_txnid", extractField(payload, "txnid"))
                sender.queueEvent(payload)
            }
            false -> {
                println("Already logged.")
            }
        }
    }

    // Returns true when the payload has no txnid or its txnid differs from the last stored one.
    fun isAlreadyLogged(payload: String): Boolean {
        val txnid = extractField(payload, "txnid")
        println(txnid)
        if (txnid.isEmpty()) return true
        return (KeyValueStore(
            bufferKey
        ).get(
            "payu_merchant_txnid"
        ) == txnid)
                .not()
    }

    fun extractField(payload: String, key: String): String {
        val element = Json.parseToJsonElement(payload)
        // toString on a JsonElement gives its JSON text, so a string txnid abc is stored and
        // compared with its quotes, as "abc", and a number 42 as 42. The payload must be a JSON
        // object, or jsonObject throws.
        return if (element.jsonObject.containsKey(key)) element.jsonObject.getValue(key)
                .toString() else ""
    }


    fun processResult(body: String) {
        val status = Json.decodeFromString<AnalyticsResponse>(body).status
        when (status) {
            1 -> {
                sender.onSuccess(
                    body
                )
            }
            else -> {
                notifyFailure()
            }
        }
    }

    override fun notifyFailure() {
        sender.onFailure()
    }
}
