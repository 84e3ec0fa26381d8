/*
 * Keeps event payloads as files in two subdirectories of the app's internal files directory, one
 * for metric events and one for crash events. Each method picks its directory from eventType: only
 * the exact string "MetricEvent" selects the metric directory, and any other value, null included,
 * selects the crash directory. Writes append UTF-8 text and reads return a whole file decoded as
 * UTF-8. Listing, deleting, renaming and timestamp lookups all work by bare file name inside the
 * chosen directory. Rename, write and read failures become plain Exceptions that carry the file
 * name.
 */
package com.amazon.apay.instrumentation.writer;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.collections.h_2;

public final class EventFileStore {

    public final File metricEventDir;
    public final File crashEventDir;

    public EventFileStore(Context context) {
        // mkdir's result is ignored, so building this store again when the directories already
        // exist does no harm.
        this.metricEventDir = new File(context.getFilesDir().toString() + "/MetricEvent");
        this.metricEventDir.mkdir();
        this.crashEventDir = new File(context.getFilesDir().toString() + "/CrashEvent");
        this.crashEventDir.mkdir();
    }

    public final List<String> listEvents(final String eventType) {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        // File.list yields bare names, not paths, in no guaranteed order.
        return h_2.R(eventDir.list());
    }

    public final boolean deleteEvent(final String fileName, final String eventType) {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        final File file = new File(eventDir, fileName);
        // A missing file makes delete return false instead of throwing.
        return file.delete();
    }

    public final boolean renameEvent(final String oldName, final String newName, final String eventType) throws Exception {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        // renameTo reports failure only by returning false, so the throw below means this method
        // never returns false.
        boolean result = new File(eventDir, oldName).renameTo(new File(eventDir, newName));
        if (!result) {
            throw new Exception("Unable to rename file from " + oldName + " to " + newName);
        }
        return result;
    }

    public final long getLastModified(final String fileName, final String eventType) {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        final File file = new File(eventDir, fileName);
        // File.lastModified returns 0L when the file does not exist.
        return file.lastModified();
    }

    public final void writeEvent(final String filename, final String value, final String eventType) throws Exception {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        // The stream is opened in append mode and no separator is added, so writing "a" and then
        // "b" to one name leaves "ab".
        try (FileOutputStream fos = new FileOutputStream(new File(eventDir, filename), true);
             final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            bos.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Exception("Unable to write data to file with file name: " + filename + " and data: " + value, e);
        }
    }

    public final String readEvent(final String filename, final String eventType) throws Exception {
        final File eventDir = "MetricEvent".equals(eventType) ? this.metricEventDir : this.crashEventDir;
        int fileInput;
        final StringBuilder eventData = new StringBuilder();

        try (FileInputStream fis = new FileInputStream(new File(eventDir, filename));
             BufferedInputStream bis = new BufferedInputStream(fis);
             InputStreamReader reader = new InputStreamReader(bis, StandardCharsets.UTF_8)) {
            // The reader decodes UTF-8 across buffer boundaries, and each UTF-16 char it returns
            // is appended until read() gives -1 at end of file.
            while ((fileInput = reader.read()) != -1) {
                eventData.append((char) fileInput);
            }
            return eventData.toString();
        } catch (IOException e) {
            throw new Exception("Error occured when trying to read file with file name: " + filename, e);
        }
    }
}
