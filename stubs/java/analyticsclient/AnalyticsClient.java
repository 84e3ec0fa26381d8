// Stand-in for the PayU analytics SDK's client interface (PayU SDK, no public registry): what the
// uploader and the clients of the tree call on an analytics sink.
package analyticsclient;

public interface AnalyticsClient {
    /** A batch was refused or could not be parsed. */
    void notifyFailure();

    /** The upload itself failed (no answer): handled as a refused batch. */
    default void onUploadFailed() {
        notifyFailure();
    }
}
