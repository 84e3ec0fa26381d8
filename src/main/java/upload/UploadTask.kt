package upload

import app.analytics2.BaseAnalyticsClient
import io.ktor.client.HttpClient
import io.ktor.client.features.logging.DEFAULT
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse

/**
 * Silences the generic-exception rule, since push catches Throwable.
 */
@Suppress("TooGenericExceptionCaught")
class UploadTask(
  val sender: BaseAnalyticsClient,
  val url: String
) {

  suspend fun push() {
    try {
      val client = HttpClient {
        // Logger to log ktor request
        install(Logging) {
          logger = Logger.DEFAULT
          // INFO logs the request line and response status only.
          level = LogLevel.INFO
        }
      }
      // The sender builds the request and reads the response.
      client.use {
        val response: HttpResponse = it.post(sender.configureRequest(HttpRequestBuilder(), url.toString()))
        sender.parseResponse(response)
      }
    } catch (e: Throwable) {
      // Any failure while sending or handling the response is reported to the sender.
      sender.onUploadFailed()
    }
  }
}
