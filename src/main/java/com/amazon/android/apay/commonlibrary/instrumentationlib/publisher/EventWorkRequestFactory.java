/*
 * Builds WorkManager one-time requests that run a given Worker only while a network connection is
 * available, carrying the event type and the client's identity and metadata as input data.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.publisher;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.amazon.android.apay.commonlibrary.interfaces.model.ClientSdkData;

import org.jetbrains.annotations.NotNull;

public final class EventWorkRequestFactory {
    public final WorkManager workManager;
    public final ClientSdkData clientSdkData;

    public EventWorkRequestFactory(@NotNull ClientSdkData clientSdkData) {
        this.clientSdkData = clientSdkData;
        this.workManager = WorkManager.getInstance(clientSdkData.getContext());
    }

    /**
     * Returns the builder without calling build, so callers can add settings first;
     * EventsPublisherWorker reads these same input keys, with clientSdkName and clientSdkVersion
     * taken from the app name and version.
     */
    public final OneTimeWorkRequest.Builder buildRequest(Class<?extends Worker> worker, String event) {
        return new OneTimeWorkRequest.Builder(worker)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .setInputData(new Data.Builder()
                        .putString("event", event)
                        .putString("clientId", clientSdkData.getClientId())
                        .putString("clientSdkName", clientSdkData.getAppName())
                        .putString("clientSdkVersion", clientSdkData.getAppVersion())
                        .putString("clientAdditionalMetadata", clientSdkData.getAppMetadata())
                        .build());
    }

}
