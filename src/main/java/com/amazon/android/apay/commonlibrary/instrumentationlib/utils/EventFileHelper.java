/*
 * Helpers for files kept by EventFileStore: one turns a .tmp event file into a .log file, the
 * other trims a list of event files by deleting its first entry in sorted order.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import com.amazon.android.apay.commonlibrary.instrumentationlib.writer.EventFileStore;

/**
 * This object consists of helper methods that help in the publishing and storage of events.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class EventFileHelper {
    public static final EventFileHelper INSTANCE = new EventFileHelper();
    public static final String TAG = Reflection.getOrCreateKotlinClass(EventFileHelper.class).getSimpleName();

    public final String renameToLog(@NotNull EventFileStore store,
            @NotNull String tmpFileName,
            String event) throws Exception {
        // Drops the last four characters on the assumption of a .tmp suffix, so 1700.tmp becomes
        // 1700.log; a name shorter than four characters makes substring throw.
        String logFileName = tmpFileName.substring(0, tmpFileName.length() - 4) + ".log";
        try {
            store.renameEvent(tmpFileName, logFileName, event);
            return logFileName;
        } catch (Exception e) {
            // When the rename fails, the .tmp file and the events in it are deleted before the
            // error is rethrown.
            store.deleteEvent(tmpFileName, event);
            throw e;
        }
    }

    public final void deleteExcessEvents(@NotNull List<String> eventsFileList, EventFileStore eventFileStore,
                            int maxEventAllowed, String eventType) {
        // Removes at most one file per call, even when the list is several over the limit: with
        // max 2, [c, a, b] sorts to [a, b, c], a is deleted and the list becomes [b, c]. The list
        // is changed in place, so it must be mutable.
        if (eventsFileList.size() > maxEventAllowed) {
            CollectionsKt.sort(eventsFileList);
            String eventToDelete = eventsFileList.get(0);
            eventFileStore.deleteEvent(CollectionsKt.first(eventsFileList), eventType);
            CollectionsKt.removeFirst(eventsFileList);
        }
    }
}
