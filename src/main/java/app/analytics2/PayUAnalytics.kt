/*
 * Sends event analytics as a form post and reports the outcome through sender. configureRequest
 * builds the form fields command=EventAnalytics and data=<payload> and targets apiKey as the URL.
 * parseResponse reads the body only on HTTP 200 or 202 and passes it to processResult.
 * processResult decodes an AnalyticsResponse and calls sender.onSuccess only when its status is 1.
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

internal class PayUAnalytics(apiKey: String, config: AnalyticsConfig) :
    BaseAnalyticsClient(apiKey, config) {

    init {
        setTag(PayUAnalytics::class.simpleName)
    }

    override fun configureRequest(builder: HttpRequestBuilder, payload: String): HttpRequestBuilder {
        val body = FormDataContent(
            Parameters.build {
                append("command", "EventAnalytics")
                append("data", payload.toString())
            }
        )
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

    fun processResult(body: String) {
        val status = Json.decodeFromString<AnalyticsResponse>(body).status
        // A missing (null) status and any value other than 1, such as 0 or 2, both count as
        // failure.
        if (status == null || status != 1) {
            notifyFailure()
        } else {
            sender.onSuccess(body)
        }
    }

    override fun notifyFailure() {
        sender.onFailure()
    }

}
