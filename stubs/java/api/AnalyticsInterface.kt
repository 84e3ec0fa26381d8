// Stand-in for the PayU analytics SDK's sender interface (PayU SDK, no public registry): the
// callbacks through which a client reports the outcome of an uploaded batch to its sender.
package api

interface AnalyticsInterface {
    fun onSessionEnd()

    /** Drops the uploaded batch and schedules the next flush. */
    fun clearBuffer(event: String)

    /** The batch was accepted. */
    fun onSuccess(response: String) = clearBuffer(response)

    /** The batch was refused: it is dropped like an accepted one, so the sender does not stay busy. */
    fun onFailure() = clearBuffer("")
}
