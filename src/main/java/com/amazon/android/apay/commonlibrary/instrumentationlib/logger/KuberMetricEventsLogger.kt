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
import java.io.File
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 *  Singleton class.
 *  Writes the events to file and controls the number of files
 *  to be maintained
 */
class KuberMetricEventsLogger(clientSdkData: ClientSdkData) {
    private val tag: String = KuberMetricEventsLogger::class.java.simpleName
    private val sessionId = SecurityProviderScheduler.getInstance(clientSdkData).getRequestId()
    private val fileWriter = EventFileStore(clientSdkData.context)
    private val publisher = EventWorkRequestFactory(clientSdkData)
    /**
     * A single thread keeps metric writes in the order they were added.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Shared instance per process; later getInstance arguments are ignored until clear is called.
     */
    companion object : SingletonHolder<KuberMetricEventsLogger, ClientSdkData>(::KuberMetricEventsLogger) {
        private fun shutdownExecutor(logger: KuberMetricEventsLogger) {
            logger.executor.shutdown()
        }

        private fun writeMetricEvent(
            event: String, operation: String, logger: KuberMetricEventsLogger,
            stitchingId: String? = null
        ) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                val timestamp = sdf.format(Date())
                val jsonObject = JSONObject().apply {
                    put("event", event)
                    put("operation", operation)
                    put("sessionId", logger.sessionId)
                    stitchingId?.let { put("stitchingId", it) }
                    put("timestamp", timestamp)
                }
                // One JSON object per line, so a file holds newline-separated events.
                val content = jsonObject.toString() + "\n"
                logger.flushEvents(content)
            } catch (e: Exception) {
                // the event is dropped
            }
        }

        private fun writeMetricEventWithReason(
            event: String, operation: String, logger: KuberMetricEventsLogger,
            stitchingId: String? = null, reasonCode: String? = "", stackTrace: String? = ""
        ) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                val timestamp = sdf.format(Date())
                val jsonObject = JSONObject().apply {
                    put("event", event)
                    put("operation", operation)
                    put("sessionId", logger.sessionId)
                    stitchingId?.let { put("stitchingId", it) }
                    put("timestamp", timestamp)
                    // A null reasonCode or stackTrace removes that key, as JSONObject.put does
                    // with null values.
                    put("reasonCode", reasonCode)
                    put("stackTrace", stackTrace)
                }
                val content = jsonObject.toString() + "\n"
                logger.flushEvents(content)
            } catch (e: Exception) {
                // the event is dropped
            }
        }
    }

    /**
     * Asynchronously writes the current time stamp along with the event id into a file
     */
    fun addMetricEvent(event: String,
                       operation: String,
                       stitchingId: String? = null) = executor.execute {
        // Runs on the executor; any failure inside the write drops the event silently.
        writeMetricEvent(event, operation, this, stitchingId)
    }

    fun addMetricEvent(event: String,
                       operation: String,
                       reasonCode: String?,
                       stackTrace: String?,
                       stitchingId: String? = null) = executor.execute {
        writeMetricEventWithReason(event, operation, this, stitchingId, reasonCode, stackTrace)
    }

    init {
        // Stops the executor at process shutdown; events still queued may be lost.
        Runtime.getRuntime().addShutdownHook(Thread {
            shutdownExecutor(this)
        })
    }

    /**
     * Flushes metric events to FileStore
     * Synchronous method
     */
    @Synchronized
    fun flushEvents(content: String) {
        // get list of files
        val file: List<String> = fileWriter.listEvents("MetricEvent")
        // Ensure that we maintain only a max of 30 files
        EventFileHelper.INSTANCE.deleteExcessEvents(file,
            fileWriter, 30, "MetricEvent")
        // if we have any temporary file then use it or else create a new temporary file
        val fileName = pickWritableFile(file)
        // Synchronized so concurrent callers cannot both pick and append to the same file while
        // trimming runs.
        writeToFile(fileName, content)
    }

    /**
     * Writes the content to the FileStore. Converts a temporary file to a log file
     * after it reaches the max file size
     */
    fun writeToFile(fileName: String, content: String) {
        // write to the file
        fileWriter.appendEvent(fileName, content, "MetricEvent")
        // File length is checked after appending, so a file can exceed 2000 bytes by one event
        // before it is closed.
        val file = File(fileWriter.metricDir, fileName)
        // convert temp to log if reaches max file size
        if (file.length() >= 2000L) {
            // Once renamed, pickWritableFile no longer reuses the file because it no longer ends
            // in .tmp.
            EventFileHelper.INSTANCE.renameToLog(fileWriter, fileName, "MetricEvent")
        }
        // Every write restarts the 5 minute delay because REPLACE cancels the earlier pending job,
        // so publishing waits for 5 quiet minutes.
        val workRequest =
            publisher.buildRequest(
                EventsPublisherWorker::class.java,
                "MetricEvent"
            )
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build()
        publisher.workManager.enqueueUniqueWork(
            "MetricEventsRecordsPublisherWorker", ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    private fun pickWritableFile(file: List<String>): String {
        val timeStamp = Timestamp(System.currentTimeMillis())
        val current = timeStamp.time
        for (f in file) {
            val lastModified = fileWriter.getLastModified(f,
                "MetricEvent")
            // reuse temporary file if it is newer than 4 minutes
            if (f.contains(".tmp") && current - lastModified < 240000) {
                return f
            }
        }
        // create a new temp file if there isn't
        val tempFile = Timestamp(System.currentTimeMillis())
        // The name embeds Timestamp.toString(), e.g. MetricEvent-2000-01-31 13:45:00.123.tmp,
        // including a space and colons.
        return "MetricEvent-$tempFile.tmp"
    }
}
