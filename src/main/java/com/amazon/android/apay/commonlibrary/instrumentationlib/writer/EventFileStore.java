package com.amazon.android.apay.commonlibrary.instrumentationlib.writer;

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


import org.jetbrains.annotations.NotNull;

/**
 * This is the file store for metric and crash events
 */
public final class EventFileStore {
    public final File metricDir;
    public final File crashDir;

    public EventFileStore(Context applicationContext) {
        // mkdir fails without notice if the directory already exists, so building the store again
        // is harmless.
        this.metricDir = new File(applicationContext.getFilesDir().toString() + "/MetricEvent");
        this.metricDir.mkdir();
        this.crashDir = new File(applicationContext.getFilesDir().toString() + "/CrashEvent");
        this.crashDir.mkdir();
    }

    public final List<String> listEvents(String type) {
        String[] arr;
        // Any type other than "MetricEvent" maps to the crash directory. list returns null if the
        // directory cannot be read.
        arr = "MetricEvent".equals(type)
                ? metricDir.list()
                : crashDir.list()
        ;
        return kotlin.collections.ArraysKt.toList(arr);
    }

    public final boolean deleteEvent(String fileName, String type) {
        File parentDir = "MetricEvent".equals(type)
                ? metricDir :
                crashDir;
        File file = new File(parentDir, fileName);
        return file.delete();
    }

    public final boolean renameEvent(@NotNull String currentName,
                        @NotNull String updatedName,
                        String type) throws Exception {
        File parentDir = "MetricEvent".equals(type)
                ? metricDir :
                crashDir;
        File oldFile = new File(parentDir, currentName);
        File newFile = new File(parentDir, updatedName);
        // File.renameTo reports failure only through its return value, so a false result is turned
        // into an exception here.
        boolean result = oldFile.renameTo(newFile);

        if (!result) {
            throw new Exception("Unable to rename file from " + currentName
                    + " to " + updatedName);
        }
        return result;
    }

    public final long getLastModified(String fileName, String type) {
        File parentDir = "MetricEvent".equals(type)
                ? metricDir :
                crashDir;
        File file = new File(parentDir, fileName);
        // Returns 0 for a missing file, which makes shouldPublish see it as old.
        return file.lastModified();
    }

    /**
     * Appends data to the given file
     *
     * @param fileName : Name of the file
     * @param data : Data to be appended
     * @throws Exception : If the data could not be written
     */
    public final void appendEvent(@NotNull String fileName, @NotNull String data, String type)
            throws Exception {
        File parentDir = "MetricEvent".equals(type)
                ? metricDir :
                crashDir;
        try {
            /*
             * If no such file already exists, create a new empty file
             */
            try (FileOutputStream fos = new FileOutputStream(new File(parentDir, fileName), true)) {
                try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                    bos.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // The message includes the full event data.
            throw new Exception("Unable to write data to file with "
                    + "file name: " + fileName
                    + " and data: " + data, e);
        }
    }

    /**
     * Reads data from the provided file
     *
     * @param fileName: Name of the file
     * @return String: All file content
     * @throws Exception Exception
     */
    public final String readEvent(@NotNull String fileName, String type) throws Exception {
        File parentDir = "MetricEvent".equals(type)
                ? metricDir :
                crashDir;
        StringBuilder event = new StringBuilder();
        char current;
        try {
            try (FileInputStream fis = new FileInputStream(
                    new File(parentDir, fileName));
                 BufferedInputStream bis = new BufferedInputStream(fis);
                 InputStreamReader isr = new InputStreamReader(bis, StandardCharsets.UTF_8)
            ) {
                int data;
                /*
                 * Reads to the end of the stream
                 */
                while ((data = isr.read()) != -1) {
                    // Chars are decoded as UTF-8, matching the encoding used by appendEvent.
                    current = (char) data;
                    event.append(current);
                }
            }
        } catch (IOException e) {
            throw new Exception("Error occured when trying to read file with " +
                    "file name: " + fileName, e);
        }
        return event.toString();
    }
}
