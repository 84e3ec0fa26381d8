package in.dortarix.hyper.core;

import androidx.annotation.Nullable;

/**
 * Allows the core module to log events via the client side
 */
public interface TrackerInterface {
    /**
     * Used to track action on the event specified for the particular folder and objectType
     */
    void trackAction(
            final String eventId, final String objectId, final String objectType, @Nullable final String folderId,
            final Object data);

    /**
     * Used to log and track an exception
     */
    void trackAndLogException(
            final String tag, final String eventId, final String objectId, final String objectType,
            final String path, final Throwable throwable);
}
