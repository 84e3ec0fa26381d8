/*
 * Records each crash as JSON in a per-session file and schedules a background upload. Each
 * logCrashEvent call trims the stored crash files to the limit, appends the event, then enqueues a
 * unique publish job that replaces any pending one, so repeated crashes leave a single queued
 * upload. InstrumentUtil.init builds an instance directly with the constructor.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.logger

import androidx.work.ExistingWorkPolicy
import com.amazon.android.apay.commonlibrary.instrumentationlib.publisher.EventWorkRequestFactory
import com.amazon.android.apay.commonlibrary.instrumentationlib.utils.EventFileHelper
import com.amazon.android.apay.commonlibrary.instrumentationlib.utils.SecurityProviderScheduler
import com.amazon.android.apay.commonlibrary.instrumentationlib.utils.SingletonHolder
import com.amazon.android.apay.commonlibrary.instrumentationlib.worker.EventsPublisherWorker
import com.amazon.android.apay.commonlibrary.instrumentationlib.writer.EventFileStore
import com.amazon.android.apay.commonlibrary.interfaces.model.ClientSdkData
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *  Singleton class for logging crash to file as well as call publisher to
 *  push the events to the server
 */
class CrashEventsLogger(clientSdkData: ClientSdkData) {
    private val tag = CrashEventsLogger::class.java.simpleName
    /**
     * Taken once per instance, so every crash logged by this logger lands in the same file named
     * after it.
     */
    private val sessionId = SecurityProviderScheduler.getInstance(clientSdkData).getRequestId()
    private val fileWriter = EventFileStore(clientSdkData.context)
    private val publisher = EventWorkRequestFactory(clientSdkData)

    /**
     * Log the crash event after limiting the total no. of crash events to be stored
     * Synchronous Method
     */
    fun logCrashEvent(e: Throwable,stitchingId: String?=null) {
        try {
            // Produces local time with milliseconds and a numeric zone offset such as +0000.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            val timestamp = sdf.format(Date())
            // The list is taken before the new event is appended, so trimming at 30 considers only
            // files that already exist.
            val file: List<String> = fileWriter.listEvents("CrashEvent")
            val exceptionStackTrace = e.stackTraceToString()
            val jsonObject = JSONObject().apply {
                put("sessionId", sessionId)
                stitchingId?.let { put("stitchingId", it) }
                put("timestamp", timestamp)
                put("stackTrace", exceptionStackTrace)
            }

            EventFileHelper.INSTANCE.deleteExcessEvents(file,
                fileWriter, 30, "CrashEvent")

            fileWriter.appendEvent("CrashEvent-" + sessionId + ".log",
                jsonObject.toString(), "CrashEvent")

            val workRequest = publisher.buildRequest(
                EventsPublisherWorker::class.java, "CrashEvent").build()
            // REPLACE drops any still-pending crash upload in favour of this one; unlike metric
            // uploads, no initial delay is set.
            publisher.workManager.enqueueUniqueWork("CrashEventsRecordsPublisherWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest)
        } catch (e: Exception) {
            // the crash event is dropped
        }
    }

    companion object : SingletonHolder<CrashEventsLogger, ClientSdkData>(::CrashEventsLogger)
}
