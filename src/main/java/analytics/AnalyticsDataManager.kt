package analytics

import android.annotation.SuppressLint
import android.content.Context
import api.AnalyticsInterface
import app.analytics2.BaseAnalyticsClient
import storage.BufferStore
import upload.UploadTask
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects analytics events and sends them in batches.
 *
 * Events are stored in a file-based buffer. While the file is busy, events are kept in a
 * [BufferStore] and merged into the file before the next send. On an uncaught exception the
 * events held in the [BufferStore] are written to the file before the previous handler runs.
 *
 * @param clientConfig The analytics client configuration.
 */
@SuppressLint("StaticFieldLeak")
class AnalyticsDataManager(clientConfig: BaseAnalyticsClient?) : AnalyticsInterface {

    private var clientConfig: BaseAnalyticsClient? = clientConfig
    /**
     * A null clientConfig throws here through !!, so the constructor needs a non-null config
     * despite the nullable parameter type.
     */
    private val fileName: String = this.clientConfig?.tag + this.clientConfig!!.config.suffix
    /**
     * The same suffix keys the buffer store entry, so each suffix gets its own file and store key.
     */
    private val shPrefKey: String = "analytics_buffer_key" + this.clientConfig!!.config.suffix
    @Volatile private var inProgress = false
    private var timer: Timer? = null

    init {
        // Keeps the current handler so it still runs after the buffered events are saved.
        val mainExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Set once per instance: each new instance wraps the handler installed before it, so
        // handlers chain in creation order.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> flushOnCrash(mainExceptionHandler, t, e) }
    }

    override fun onSessionEnd() {

    }

    /**
     * Cancels the pending flush and removes cancelled tasks from the timer.
     */
    fun cancelTimer() {
        // A cancelled Timer cannot schedule again, which is why scheduleFlush creates a new Timer
        // each time.
        timer?.let {
            it.cancel()
            it.purge()
        }
    }

    /**
     * This method is used to put new event into the persistence storage.
     *
     * @param jsonEvent The JSON string of the event that needs to be stored on the device.
     *
     * While the file is busy, the event is saved to the buffer store in the background instead.
     */
    fun queueEvent(jsonEvent: String) {
        // While the file is busy the event goes to the buffer store instead of waiting. Otherwise
        // the write runs on its own executor, so the caller never blocks on file I/O.
        if (inProgress) saveEventInBackground(jsonEvent) else {
            val singleExecutor = Executors.newSingleThreadExecutor()
            singleExecutor.submit { persistEvent(jsonEvent) }
            singleExecutor.shutdown()
        }
    }


    @Volatile private var isMerging = false
    private val bufferLock = Any()


    /**
     * Merges analytics events from multiple sources into a single JSON array.
     *
     * This method combines events from the current JSON array with a new array of events,
     * then writes the merged result to the analytics buffer file and removes the buffered
     * events from the buffer store. The merging flag is reset when done.
     *
     * @param jsonData The current JSON array containing existing events
     * @param payload The new JSON array containing events to be merged
     * @return The merged JSONArray containing all events, or the original jsonData if merge fails
     */
    @SuppressLint("StaticFieldLeak")
    private fun mergeEvents(jsonData: JSONArray, payload: JSONArray): JSONArray {
        var dataStream: FileOutputStream? = null
        var mergedData = JSONArray()
        try {
            // Copies jsonData through its string form so the caller's array is left unchanged. On
            // failure that original is returned.
            mergedData = JSONArray(jsonData.toString())
            for (index in 0 until payload.length()) {
                // A payload entry that is not an object throws here, and the catch returns
                // jsonData unmerged.
                mergedData.put(payload.getJSONObject(index))
            }
            // MODE_PRIVATE truncates, so the file is rewritten with the whole merged array.
            dataStream = AppContextHolder.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE)
            dataStream.write(mergedData.toString().toByteArray())
            // Removed only after the write succeeds. If the write fails, the entry stays for the
            // next send.
            BufferStore(fileName).remove(shPrefKey)
        } catch (e: Exception) {
            e.printStackTrace()
            return jsonData
        } finally {
            try {
                dataStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Cleared in finally so appendToBuffer, which waits on this flag, resumes even when
            // the merge fails.
            isMerging = false
        }
        return mergedData
    }

    /**
     * Saves an event in the background by appending it to the buffer store on a new thread.
     *
     * @param event The event data to be saved as a JSON string
     */
    private fun saveEventInBackground(event: String) {

       Thread {appendToBuffer(event)}.start()

    }

    private fun appendToBuffer(event: String) = synchronized(bufferLock) {
        try {
            // Waits while a merge runs so this read-modify-write does not overlap the merge
            // reading and removing the same entry.
            while(isMerging){}

            val data = BufferStore(fileName).get(shPrefKey)

            // A null or empty entry starts a new array. An event that is not a JSON object throws
            // and is dropped.
            val jsonData = if (data != null && !data.equals("", ignoreCase = true))
                JSONArray(data)
            else JSONArray()
            jsonData.put(JSONObject(event))
            BufferStore(fileName).put(shPrefKey, jsonData.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the buffer file and reschedules analytics for next sending cycle.
     */
    override fun clearBuffer(event: String) {
        AppContextHolder.getAppContext().deleteFile(fileName)
        rescheduleFlush()
    }

    /**
     * Persists an analytics event to the buffer file.
     *
     * This method handles the file I/O for storing events in the buffer. It includes:
     * - Thread safety through busy wait and lock management
     * - JSON parsing of the input event string
     * - File operations to read existing events and append the new one
     * - Error handling for various failure scenarios
     * - Fallback to background processing if file operations fail
     * - Scheduling of a flush operation afterwards
     *
     * @param event The JSON string representation of the event to be persisted
     */
    private fun persistEvent(event: String) {
        while (inProgress) {
            //no op
        }

        markBusy()

        var dataStream: FileOutputStream? = null
        try {
            val jsonObject = JSONObject(event)
            val data = readFile(AppContextHolder.getAppContext(), fileName, Context.MODE_PRIVATE)
            val jsonData = if (data.equals("", ignoreCase = true)) JSONArray() else JSONArray(data)
            // Opened only after reading, because MODE_PRIVATE truncates; opening first would erase
            // the events just read.
            dataStream = AppContextHolder.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE)
            jsonData.put(jsonData.length(), jsonObject)
            dataStream.write(jsonData.toString().toByteArray())
            dataStream.close()
        } catch (fnf: IOException) {
            fnf.printStackTrace()
            // On I/O failure the event moves to the buffer store and is merged at the next send. A
            // JSON parse failure drops the event.
            saveEventInBackground(event)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                dataStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Always runs, even for a dropped event, so every event restarts the flush countdown.
            markIdle()
            scheduleFlush()
        }
    }

    /**
     * Reads the whole content of the specified file, creating the file if it does not exist.
     *
     * @param context the context used to access the file
     * @param fileName the file to be read
     * @param mode the mode used to create the file
     */
    private fun readFile(context: Context, fileName: String, mode: Int): String {
        var data = ""
        try {
            val file = File(context.filesDir, fileName)
            if (!file.exists()) {
                // Creates an empty file so openFileInput does not throw on first use.
                context.openFileOutput(fileName, mode).close()
            }
            val fis = context.openFileInput(fileName)
            val bytes = ByteArrayOutputStream()
            var index: Int
            while (fis.read().also { index = it } != -1) {
                bytes.write(index)
            }
            data = bytes.toString("UTF-8")
            fis.close()
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
        } catch (exc: IOException) {
            exc.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure yields an empty string, which callers treat as an empty buffer.
        return data
    }

    private fun flushOnCrash(
        mainExceptionHandler: Thread.UncaughtExceptionHandler,
        t: Thread,
        e: Throwable
    ) {
        // Waits for any write in progress so the file has one writer at a time.
        while (inProgress) { /* busy wait */ }
        markBusy()
        try {
            val context = AppContextHolder.getAppContext()
            val fileData = readFile(context, fileName, Context.MODE_PRIVATE)
            if (BufferStore(fileName).get(shPrefKey).isNotEmpty()) {
                val eventsArray = if (fileData.equals("", ignoreCase = true)) JSONArray() else JSONArray(fileData)
                val jsonData = JSONArray(BufferStore(fileName).get(shPrefKey).toString())
                for (i in 0 until jsonData.length()) {
                    val eventObj = jsonData.getJSONObject(i)
                    eventsArray.put(eventsArray.length(), eventObj)
                }

                val dataStream = context?.openFileOutput(fileName, Context.MODE_PRIVATE)
                dataStream?.write(eventsArray.toString().toByteArray())
                dataStream?.close()
                BufferStore(fileName).remove(shPrefKey)
            }
        } catch (fnf: IOException) {
            fnf.printStackTrace()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        markIdle()
        // Called after the catches, so the earlier crash handling runs even if saving the buffer
        // fails.
        mainExceptionHandler.uncaughtException(t, e)
    }

    private fun rescheduleFlush() {
        markIdle()

        // Reschedules only while the store still holds data. The length check skips a null-free
        // empty entry.
        if (BufferStore(fileName).get(shPrefKey).length > 1) scheduleFlush()
    }


    @Synchronized
    private fun scheduleFlush() {
        // Only the latest schedule fires. Example: with timeoutMillis 5000 and events at 0 ms and
        // 3000 ms, the send runs at 8000 ms.
        timer?.cancel()
        timer = Timer()
        val flushTask: TimerTask = object : TimerTask() {
            override fun run() {
                runScheduledSend(this@AnalyticsDataManager)
            }
        }
        timer?.schedule(flushTask, (clientConfig)!!.timeoutMillis)
    }

    /**
     * Reads the events stored in the buffer file, merges in the events kept in the buffer store
     * and uploads them in the background. Without any events the timer is cancelled.
     */
    private fun sendBufferedEvents() {
        while (true) {
            if(!inProgress) break
        }
        markBusy()

        // Without a buffer the busy flag is released and nothing is read.
        val bufferStore = BufferStore(null)
        if (!bufferStore.hasBuffer()) {
            markIdle()
            return
        }

        var rawData = ""
        try {
            rawData = readFile(AppContextHolder.getAppContext(), fileName, Context.MODE_PRIVATE)
        } finally {
            try {
                val data = if (!rawData.equals("", ignoreCase = true))
                    JSONArray(rawData)
                else JSONArray()
                var mergedData = data
                if (BufferStore(fileName).get(shPrefKey).length > 1) synchronized(bufferLock) {
                    // Set before merging so concurrent appendToBuffer calls wait; mergeEvents
                    // clears it.
                    isMerging = true
                    val payload = JSONArray(BufferStore(fileName).get(shPrefKey))
                    mergedData = mergeEvents(data, payload)
                }
                // The busy flag stays set on this path; clearBuffer releases it through
                // rescheduleFlush.
                if (mergedData.length() > 0) {
                    CoroutineScope(Dispatchers.Default).launch {
                        val upload = UploadTask(clientConfig!!, mergedData.toString())
                        upload.push()
                    }
                } else {
                    // With no events nothing is rescheduled until the next event arrives.
                    timer?.cancel()
                    markIdle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                rescheduleFlush()
            }
        }
    }

    @Synchronized
    private fun markBusy() {
        while(true){
            if(!inProgress) break
        }
        inProgress = true
    }

    private fun markIdle() {
        inProgress = false
    }

    companion object {

        private fun runScheduledSend(d: AnalyticsDataManager) {
            d.sendBufferedEvents()
        }
    }
}
