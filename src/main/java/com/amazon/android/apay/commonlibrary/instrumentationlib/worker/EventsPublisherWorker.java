/*
 * Uploads the stored event files of one event type as a background WorkManager job. doWork walks
 * the files listed by EventFileStore and skips .tmp files changed in the last four minutes. It
 * renames the remaining .tmp files to .log, prefixes each file's text with a JSON line of device
 * and client metadata, encrypts the text with DataEncryptor and sends it through HttpsClient. A
 * file is deleted only on a 2xx or 4xx answer. The event type and client id come from the input
 * data set by EventWorkRequestFactory.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.worker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazon.android.apay.commonlibrary.instrumentationlib.clients.HttpsClient;
import com.amazon.android.apay.commonlibrary.instrumentationlib.encryptor.DataEncryptor;
import com.amazon.android.apay.commonlibrary.instrumentationlib.utils.EventFileHelper;
import com.amazon.android.apay.commonlibrary.instrumentationlib.writer.EventFileStore;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventsPublisherWorker extends Worker {
    public final WorkerParameters workerParameters;
    public final HttpsClient httpsClient;
    public final EventFileStore eventStore;
    public final DataEncryptor encryptor;
    public final Context context;
    public final String event;
    public String clientId;

    /**
     * Builds the required payload
     *
     * @return Payload Strings
     * @throws JSONException Exception
     */
    public final String buildPayload(@NonNull WorkerParameters answers) throws JSONException {
        JSONObject requestBody = new JSONObject();
        // In org.json, put with a null value removes the key, so the payload has no sessionId
        // entry.
        requestBody.put("sessionId", null);
        requestBody.put("appId", context.getPackageName());
        requestBody.put("brand", Build.BRAND);
        requestBody.put("device", Build.DEVICE);
        requestBody.put("buildId", Build.ID);
        requestBody.put("clientId", clientId);
        // These three values come from the input data, and a missing key yields null, which drops
        // that field as well.
        requestBody.put("clientSdkVersion", answers
                .getInputData().getString("clientSdkVersion"));
        requestBody.put("clientSdkName", answers
                .getInputData().getString("clientSdkName"));
        requestBody.put("clientAdditionalMetadata", answers
                .getInputData().getString("clientAdditionalMetadata"));
        requestBody.put("instrumentationSdkVersion", "L.1.3.5");
        // Version of the shopping app, if it is installed
        String mshopVersion = "mshopNotInstalled";
        // When the shopping app package is not installed, NameNotFoundException is ignored and the
        // placeholder value is kept.
        try {
            mshopVersion = context.getPackageManager().getPackageInfo(
                    "in.amazon.mShop.android.shopping", 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        requestBody.put("mshopVersion", mshopVersion);
        requestBody.put("product", Build.PRODUCT);
        requestBody.put("releaseVersion", Build.VERSION.RELEASE);
        requestBody.put("sdkVersion", Build.VERSION.SDK_INT);
        return requestBody.toString();
    }

    /**
     * Produces four newline-terminated lines in a fixed order: IV, encrypted session key,
     * encrypted data and client id; a missing map key is appended as the text null.
     */
    public final String buildEncryptedBody(Map<String, String> encryptionMap) {
        StringBuilder body = new StringBuilder();
        body.append(encryptionMap.get("iv"))
                .append("\n")
                .append(encryptionMap.get("encryptedSessionKey"))
                .append("\n")
                .append(encryptionMap.get("encryptedData"))
                .append("\n")
                .append(encryptionMap.get("clientId"))
                .append("\n");
        return body.toString();
    }

    /**
     * A file is published when it is a log file or has not been modified for four minutes.
     */
    public final boolean shouldPublish(String fileName) {
        // 240000 ms is 4 × 60 × 1000, four minutes.
        final long FOURTH_MINUTE_IN_MS = 240000;
        long currentTime = new Timestamp(System.currentTimeMillis()).getTime();
        long lastModifiedTime = eventStore.getLastModified(fileName, event);
        // A .tmp file last modified five minutes ago gives 300000 > 240000 and is published, while
        // one touched a minute ago waits for a later run.
        return fileName.endsWith(".log") || currentTime - lastModifiedTime > FOURTH_MINUTE_IN_MS;
    }

    @NotNull
    @Override
    public Result doWork() {
        for (String fileName : eventStore.listEvents(event)) {
            try {
                if (shouldPublish(fileName)) {
                    // A .tmp file is renamed to .log before it is published
                    if (fileName.endsWith(".tmp")) {
                        // fileName now holds the .log name, so the read and the delete below use
                        // the renamed file; if the rename fails, renameToLog has already deleted
                        // the .tmp file and the catch moves on to the next file.
                        fileName = EventFileHelper.INSTANCE.renameToLog(eventStore, fileName, event);
                    }
                    // The whole file is read, and the next step places the metadata JSON and a
                    // newline in front of it.
                    String requestBodyFromFile = eventStore.readEvent(fileName, event);
                    // Prepend device and client metadata to the events read from the file
                    requestBodyFromFile = buildPayload(workerParameters) + '\n'
                            + requestBodyFromFile;
                    // Encrypt the Request Body string
                    Map<String, String> encryptionMap = encryptor.encrypt(requestBodyFromFile);
                    // Builds a encrypted body to send to servers with a specific format
                    String encryptedBody = buildEncryptedBody(encryptionMap);
                    String requestUrl;
                    // Only the exact type MetricEvent goes to the metric endpoint; every other
                    // value, including the text null, uses the crash endpoint.
                    if (event.equals("MetricEvent")) {
                        requestUrl = "https://events.example/v3/sdk/metric-events";
                    } else {
                        requestUrl = "https://events.example/v3/sdk/crash-events";
                    }
                    Integer responseCode = httpsClient.uploadMetricsFile(requestUrl, fileName,
                            encryptedBody);
                    /**
                     * If response code was 2XX or 4XX then we can say we were able to process
                     * the request so that we delete the file.
                     */
                    if (responseCode != null && (responseCode / 100 == 2 ||
                            responseCode / 100 == 4)) {
                        // For example, 204/100 is 2 and 404/100 is 4, so the file is deleted,
                        // while 503 or a null code keeps it for the next run.
                        eventStore.deleteEvent(fileName, event);
                    }
                    // Waits one second between uploads; an interruption is caught below like any
                    // other error for this file.
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // Catching per file lets the loop go on with the remaining files after any
                // failure.
                e.toString();
                Objects.toString(e.getCause());
            }
        }
        if (httpsClient.connection != null) {
            httpsClient.connection.disconnect();
        }
        // Success is reported whatever happened to the individual files, so WorkManager treats
        // this run as done and unsent files wait for a later run.
        return Result.success();
    }

    public EventsPublisherWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.workerParameters = workerParams;
        this.httpsClient = new HttpsClient();
        this.eventStore = new EventFileStore(context);
        // String.valueOf turns a missing input value into the text null rather than a null
        // reference.
        this.clientId = String.valueOf(workerParams.getInputData().getString("clientId"));
        this.encryptor = new DataEncryptor(this.clientId);
        this.event = String.valueOf(workerParams.getInputData().getString(
                "event"));
    }
}
