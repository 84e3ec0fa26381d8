/*
 * Records an uncaught throwable as a crash event in JSON, appends it to a cached event list and
 * then hands the crash to whichever default handler was installed before. installHandler puts
 * reportUncaught in front of the existing default handler. reportUncaught walks the cause chain
 * into Payload objects and scans their frames for a fixed package prefix, which names the source
 * module, the release and a build UUID. It then gathers device, OS, app, network and thread
 * details into a CrashReport, writes that field by field into nested JSONObjects and saves it
 * through CrashCache. If no frame matches the prefix, nothing is saved. The object-level tags,
 * lastContext and context are shared across crashes, and context must be assigned before any
 * matching crash arrives.
 */
package com.payu.crashlogger

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.payu.crashlogger.cache.CrashCache
import com.payu.crashlogger.request.AppInfo
import com.payu.crashlogger.request.CrashMetadata
import com.payu.crashlogger.request.CrashReport
import com.payu.crashlogger.request.CustomData
import com.payu.crashlogger.request.EntryList
import com.payu.crashlogger.request.ErrorMessage
import com.payu.crashlogger.request.LogEntry
import com.payu.crashlogger.request.Payload
import com.payu.crashlogger.request.SessionId
import com.payu.crashlogger.request.ThreadList
import com.payu.crashlogger.request.ThreadState
import crashdata.AppContext
import crashdata.ContextBundle
import crashdata.ExceptionList
import crashdata.OsContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The object keeps an Android Context in a static field, which lint reports as a possible leak;
 * the annotation silences that check.
 */
@SuppressLint("StaticFieldLeak")
internal object CrashReporter {

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * Coroutine exception handler that only writes the throwable's message to the verbose log; a
     * throwable whose message is null is dropped without any output.
     */
    private class CoroutineErrorLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message?.let { message ->
                log(message)
            }
        }

    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so a coroutine context built with it treats
     * this element as its exception handler.
     */
    private val errorHandler: CoroutineExceptionHandler = CoroutineErrorLogger(CoroutineExceptionHandler.Key)
    private val scope = CoroutineScope(Dispatchers.IO + errorHandler)

    /**
     * Maps a source module name (the first three package segments) to the build UUID read from its
     * BuildConfig. It lives as long as the object, so a module already present is not read again
     * on later crashes. A module is added only when the value read is non-empty.
     */
    private var tags: HashMap<String, String> = HashMap()
    private var breadcrumbs = JSONArray()
    /**
     * Holds the ContextBundle built for the latest saved report; each matching crash overwrites
     * it.
     */
    private var lastContext: ContextBundle? = null
    /**
     * Must be assigned before a crash with a matching frame reaches reportUncaught, because that
     * path reads it for settings, system services and CrashCache; unassigned, the lateinit access
     * throws.
     */
    lateinit var context: Context

    // Splits the message into lines and chunks of at most 4000 characters.
    private fun log(message: String) {
        // An empty message skips the outer loop and logs nothing. For a 9000-character line the
        // chunks are 0–4000, 4000–8000 and 8000–9000, and start then becomes 9001, which ends the
        // loop.
        val length = message.length
        var start = 0
        while (start < length) {
            var lineEnd = message.indexOf('\n', start)
            if (lineEnd == -1) {
                lineEnd = length
            }
            while (true) {
                val chunkEnd = minOf(lineEnd, start + 4000)
                // Chunks are written only when the tag is loggable at VERBOSE; otherwise the loop
                // still runs but prints nothing.
                if (Log.isLoggable("PAYU", Log.VERBOSE)) {
                    Log.v("PAYU", message.substring(start, chunkEnd))
                }
                if (chunkEnd >= lineEnd) {
                    // The +1 steps over the newline itself, so "ab\ncd" logs "ab" and then "cd".
                    // At the last line it moves start past length, which ends the outer loop.
                    start = chunkEnd + 1
                    break
                }
                start = chunkEnd
            }
        }
    }

    /**
     * Runs on the thread that threw, because it is installed as the default uncaught-exception
     * handler. Both branches at the end pass the same t and e to oldHandler, so the earlier crash
     * handling still runs after the event is saved.
     */
    fun reportUncaught(
        oldHandler: Thread.UncaughtExceptionHandler?,
        t: Thread,
        e: Throwable
    ) {
        log(t.name)

        // Builds one Payload per throwable, outermost first: a RuntimeException caused by an
        // IOException gives two payloads in that order. The seen set stops the walk if a cause
        // chain loops back on itself.
        val payloads = ArrayDeque<Payload>()
        val seen: MutableSet<Throwable> = HashSet()
        var contained: Throwable? = e
        while (contained != null && seen.add(contained)) {
            val onThread: Thread?
            if (contained is ReportedException) {
                contained = null
                onThread = null
            } else {
                // The id of the thread running this handler is stored as the payload's createdAt
                // and written later as thread_id.
                onThread = Thread.currentThread()
            }
            val pack: Package? = contained?.javaClass?.`package`
            var name: String? = contained?.javaClass?.name
            val message: String? = contained?.message

            if (pack != null && name != null) {
                // Strips the package from the class name, so "java.lang.IllegalStateException"
                // becomes "IllegalStateException"; a nested class keeps its "Outer$Inner" form.
                name = name.replace(pack.name + ".", "")
            }

            val strPack: String? = pack?.name
            val eName = EntryList()
            val eStack: Array<StackTraceElement>? = contained?.stackTrace
            var stack: ArrayList<LogEntry>? = null

            // Each frame becomes a LogEntry with isHandled set true, the class name in both
            // category and title, and the method name in message. A negative line number, which
            // Java uses when the line is unknown, leaves level unset. A throwable with no frames
            // gets a null entry list.
            if (eStack != null && eStack.isNotEmpty()) {
                stack = ArrayList()
                for (s: StackTraceElement in eStack) {
                    if (s != null) {
                        val entry = LogEntry()
                        entry.isHandled = true
                        entry.category = s.className
                        entry.message = s.methodName
                        entry.title = s.className
                        if (s.lineNumber >= 0) {
                            entry.level = s.lineNumber
                        }
                        entry.isNative = s.isNativeMethod
                        stack.add(entry)
                    }
                }
            }

            eName.entries = stack
            val payload = Payload()
            if (onThread != null) {
                payload.createdAt = onThread.id
            }
            payload.entryList = eName
            payload.payloadType = name
            if (strPack != null) {
                payload.payloadId = strPack
            }
            if (message != null) {
                payload.payloadData = message
            }
            payloads.add(payload)
            contained = contained?.cause
        }

        // Copying the deque keeps the outermost-first order in the ExceptionList.
        val payloadList = ArrayList(payloads)
        val exceptionList = ExceptionList(payloadList)
        var crashReport: CrashReport? = CrashReport()

        var found = false
        // Every frame of every payload is checked. Each frame under the prefix gets its source set
        // and may add a tag, but release and exceptionName are filled only from the first match.
        for (payload in exceptionList.exceptions) {
            val entries = payload.entryList?.entries?.indices
            if (entries == null || entries.isEmpty()) continue
            for (entryPosition in entries) {

                if (payload.entryList?.entries!![entryPosition].category?.startsWith(
                        "com.payu."
                    ) == true
                ) {
                    val source =
                        payload.entryList?.entries!![entryPosition]
                    log("Module Name " + source.category)
                    source.category?.let { category ->
                        val packageParts = category.split(".")
                        source.source = ""
                        if (packageParts.size > 2) {
                            for (count in 0..2) {
                                source.source = source.source + packageParts[count]
                                if (count != 2) {
                                    source.source = source.source + "."
                                }
                            }
                        }
                    }
                    // release is filled once as "<source>@<uuid>", for example "a.b.c@<uuid>". Its
                    // emptiness marks whether an earlier frame already matched.
                    if (crashReport!!.release.isEmpty()) {
                        crashReport.source = source.source
                        val uuid = DeviceUtils.readBuildUuid(source.source + ".BuildConfig")
                        crashReport.release = source.source + "@" + uuid
                    }
                    val sourceName = source.source
                    // A module already in tags is skipped. An empty UUID read is only logged, so
                    // that module is read again for its next matching frame.
                    if (sourceName != null && (!tags.containsKey(sourceName))) {
                        val uuidLog = DeviceUtils.readBuildUuid(source.source + ".BuildConfig")
                        DeviceUtils.log("package " + source.source + uuidLog)
                        if (!TextUtils.isEmpty(uuidLog)) {
                            source.source?.let { s ->
                                tags[s] = uuidLog
                            }
                        }
                    }
                    // Loads "<source>.BuildConfig" through this class's loader and reads its
                    // static SENTRY_UUID field. getField throws rather than returning null, so a
                    // missing class or field goes to the catch block and exceptionName becomes "".
                    // A field holding null is stored as the string "null". The value is written
                    // later as the debug image uuid.
                    if (crashReport.exceptionName == null) {
                        val key = source.source + ".BuildConfig"
                        var uuid = ""
                        try {
                            val clazz: Class<*>? =
                                CrashReporter::class.java.classLoader?.loadClass(key)
                            val uuidKey: Any? =
                                if (clazz != null && clazz.getField("SENTRY_UUID") != null) clazz.getField(
                                    "SENTRY_UUID"
                                ).get(clazz)
                                else null
                            DeviceUtils.log("sentry file UUID" + uuidKey)
                            val uuidKey2: Any? =
                                if (clazz != null && clazz.getField("SENTRY_UUID") != null) clazz.getField(
                                    "SENTRY_UUID"
                                ).get(clazz)
                                else null
                            uuid = uuidKey2.toString()
                        } catch (exception: Exception) {
                            DeviceUtils.log(DeviceUtils::class.java.canonicalName + "Exception " + exception.message)
                        }
                        crashReport.exceptionName = uuid
                    }
                    found = true
                }
            }
        }
        // With no frame under the prefix, the report is dropped: nothing is cached and only
        // oldHandler runs.
        if (!found) {
            crashReport = null
        }
        if (crashReport != null) {
            // Gives a second-precision timestamp with a numeric zone offset such as +0530. It is
            // stored in stackTrace and written as the event's timestamp.
            val pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            val df = SimpleDateFormat(pattern, Locale.US)
            val date = Timestamp(System.currentTimeMillis())
            val s = df.format(date)

            val errorMessage = ErrorMessage()
            // ANDROID_ID becomes the user id. A null or empty value, or a match with the one fixed
            // id compared here in lower case, leaves the user id null.
            var androidId: String? = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )
            if (androidId != null && androidId.isNotEmpty()) {
                val lowercaseId = androidId.lowercase(Locale.ROOT)
                if (lowercaseId.contentEquals("9774d56d682e549c")) {
                    androidId = null
                }
            } else {
                androidId = null
            }
            errorMessage.text = androidId

            val list = ThreadList()
            var threadList: ArrayList<ThreadState>? = null
            // Every live thread is recorded, with the current thread added if the map lacks it.
            // Only names, ids, priorities, daemon flags and states are kept; the stack arrays are
            // not read.
            val all = Thread.getAllStackTraces()
            val current = Thread.currentThread()
            if (all.isNotEmpty()) {
                threadList = ArrayList()
                if (!all.containsKey(current)) all[current] = current.stackTrace
                for ((key) in all) {
                    val threadState = ThreadState()
                    threadState.threadName = key.name
                    threadState.priority = key.priority
                    threadState.threadId = key.id
                    threadState.isDaemon = key.isDaemon
                    threadState.state = key.state.name
                    // isCrashed marks the thread running this handler. isMain compares ids with
                    // the main looper's thread and is written under the key "current".
                    threadState.isCrashed = (key == current)
                    threadState.isMain = Looper.getMainLooper().thread.id == key.id
                    threadList.add(threadState)
                }
            }
            list.threadStates = threadList
            val context = context
            // model holds the SDK level as a string, and versionName holds the kernel version from
            // the os.version property. They are passed to OsContext by position and read back
            // under the "os" key.
            val model = Build.VERSION.SDK_INT.toString()
            val versionName = System.getProperty("os.version")
            val fingerprint = Build.FINGERPRINT
            val osContext = OsContext(fingerprint, versionName, "Android", model)
            ArrayList<String?>().add(System.getProperty("os.arch"))
            val metadata = CrashMetadata()
            // appVersion holds the wall-clock time of boot in milliseconds. For example, now =
            // 1,000,000 and 400,000 ms since boot gives "600000", which is written as boot_time.
            metadata.appVersion = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
            metadata.osVersion = Build.BRAND
            metadata.isFatal = DeviceUtils.isCharging(context)
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkType = ""
            // Cellular is checked first, then Wi-Fi, then Ethernet. With no active network or none
            // of these transports, networkType stays "".
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkType = "mobile"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    networkType = "wifi"
                }
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    networkType = "ethernet"
                }
            }
            metadata.networkType = networkType
            // If the service is missing or any throwable occurs, memoryInfo is null and the three
            // memory fields below stay unset.
            var memoryInfo: ActivityManager.MemoryInfo?
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                memoryInfo = ActivityManager.MemoryInfo()
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo)
                } else {
                    memoryInfo = null
                }
            } catch (t2: Throwable) {
                memoryInfo = null
            }
            if (memoryInfo != null) {
                // durationMillis receives total memory and timestamp receives available memory;
                // the JSON writes them as memory_size and free_memory.
                metadata.durationMillis = memoryInfo.totalMem
                metadata.timestamp = memoryInfo.availMem
                metadata.isResolved = memoryInfo.lowMemory
            }
            metadata.buildNumber = DeviceUtils.getDeviceId(context)
            metadata.locale = Locale.getDefault().displayLanguage
            metadata.deviceModel = Build.MANUFACTURER
            metadata.userAgent = Build.MODEL
            metadata.carrier = Build.ID
            // batteryLevel carries the device name from global settings and is written under
            // "name"; the JSON's battery_level key is always written as null.
            metadata.batteryLevel =
                Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            var appVersionName: String?
            var appVersionCode: Int
            // If the package cannot be found, the app version falls back to "0.0" and the version
            // code to 0.
            try {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appVersionName = packageInfo.versionName
                appVersionCode = packageInfo.versionCode
            } catch (exception: PackageManager.NameNotFoundException) {
                appVersionName = "0.0"
                exception.printStackTrace()
                appVersionCode = 0
            }
            val appContext = AppContext(appVersionCode.toString(), context.packageName, appVersionName)
            lastContext = ContextBundle(appContext, metadata, osContext)
            crashReport.exceptionList = exceptionList
            crashReport.context = lastContext
            val customData = CustomData()
            customData.values = tags
            crashReport.customData = customData
            crashReport.threadList = list
            crashReport.stackTrace = s
            crashReport.errorMessage = errorMessage
            log("Release final " + crashReport.release)
            // The string form of a new SessionId becomes the event_id.
            crashReport.reportId = SessionId(null).toString()
            crashReport.reportType = "java"
            // These two values are written as the event's platform ("java") and level ("fatal").
            crashReport.reportPath = "fatal"
            val appInfo = AppInfo()
            try {
                appInfo.versionName = "1.0.6"
                appInfo.packageName = "com.payu.crashlogger"
            }
            catch (e: Exception){
                e.printStackTrace()
            }

            crashReport.appInfo = appInfo
        }
        when {
            crashReport != null -> {
                // Serializes the report by hand into an event object with the keys event_id,
                // timestamp, release, level, platform, sdk, user, contexts, tags, threads,
                // exception and debug_meta.
                var event: JSONObject = JSONObject()

                val user: JSONObject = JSONObject()
                val contexts: JSONObject = JSONObject()
                val app: JSONObject = JSONObject()
                val deviceObject: JSONObject = JSONObject()
                val osObject: JSONObject = JSONObject()
                val debugMeta: JSONObject = JSONObject()
                val sdk : JSONObject = JSONObject()



                val contextsExtracted = crashReport!!.context
                val osInfo= contextsExtracted?.osInfo
                val deviceInfo= contextsExtracted?.deviceInfo


                // Each key reads the CrashMetadata field assigned above, whatever that field's
                // name. For example, isFatal holds the charging flag, isResolved holds the
                // low-memory flag and carrier holds Build.ID (model_id).
                deviceObject.put("battery_level",null)
                deviceObject.put("boot_time",osInfo?.appVersion)
                deviceObject.put("brand",osInfo?.osVersion)
                deviceObject.put("charging",osInfo?.isFatal)
                deviceObject.put("connection_type",osInfo?.networkType)
                deviceObject.put("free_memory",osInfo?.timestamp)
                deviceObject.put("id",osInfo?.buildNumber)
                deviceObject.put("language",osInfo?.locale)
                deviceObject.put("low_memory",osInfo?.isResolved)
                deviceObject.put("manufacturer",osInfo?.deviceModel)
                deviceObject.put("memory_size",osInfo?.durationMillis)
                deviceObject.put("model",osInfo?.userAgent)
                deviceObject.put("model_id",osInfo?.carrier)
                deviceObject.put("name",osInfo?.batteryLevel)


                val appContext= crashReport!!.context?.appContext
                app.put("app_build",appContext?.appBuild)
                app.put("app_identifier",appContext?.appIdentifier)
                app.put("app_version",appContext?.appVersion)

                osObject.put("build",deviceInfo?.build)
                osObject.put("kernel_version",deviceInfo?.kernelVersion)
                osObject.put("name",deviceInfo?.name)
                osObject.put("version",deviceInfo?.version)



                contexts.put("app",app)
                contexts.put("device",deviceObject)
                contexts.put("os",osObject)

                val errorMessage= crashReport!!.errorMessage
                user.put("id",errorMessage?.text)

                event.put("event_id",crashReport.reportId)
                event.put("timestamp",crashReport?.stackTrace)
                event.put("release",crashReport!!.release)
                event.put("level",crashReport.reportPath)
                event.put("platform",crashReport.reportType)
                sdk.put("version",crashReport.appInfo?.versionName)
                sdk.put("name",crashReport.appInfo?.packageName)
                event.put("sdk",sdk)
                event.put("user",user)
                event.put("contexts",contexts)
                val  customData: HashMap<String, String>? = crashReport!!.customData?.values
                // The event's tags start from the module-to-UUID map. Four fixed keys are added:
                // the source module, the release, the host package, and "<package>@<versionName>".
                val tags : JSONObject = JSONObject(customData as Map<*, *>?)
                tags.put("source.sdk",crashReport.source)
                tags.put("source.sdk.version",crashReport.release)
                tags.put("merchant.package",crashReport!!.context?.appContext?.appIdentifier)
                tags.put("merchant.package.version",crashReport!!.context?.appContext?.appIdentifier+"@"+crashReport!!.context?.appContext?.appVersion)
                event.put("tags",tags)
                val threadStates: List<ThreadState>? = crashReport!!.threadList?.threadStates
                val threadsJsonArray = JSONArray()

                // One JSON object per recorded thread, in the order the map was iterated.
                for(i in 0 until threadStates?.size!!){
                    val thread:JSONObject = JSONObject()
                    thread.put("crashed",threadStates?.get(i)?.isCrashed)
                    thread.put("current",threadStates?.get(i)?.isMain)
                    thread.put("daemon",threadStates?.get(i)?.isDaemon)
                    thread.put("id",threadStates?.get(i)?.threadId)
                    thread.put("name",threadStates?.get(i)?.threadName)
                    thread.put("priority",threadStates?.get(i)?.priority)
                    thread.put("state",threadStates?.get(i)?.state)
                    threadsJsonArray.put(thread)
                }
                val threadValues:JSONObject = JSONObject()
                threadValues.put("values",threadsJsonArray)
                event.put("threads",threadValues)
                val exceptions: List<Payload>? = crashReport!!.exceptionList?.exceptions
                val finalException = JSONArray()


                // Exceptions keep payload order, outermost first. Each frame's in_app comes from
                // isHandled, which the frame loop above set true for every frame.
                for(i in 0 until exceptions?.size!!){
                    val exceptionObject = JSONObject()
                    exceptionObject.put("module",exceptions?.get(i)?.payloadId)
                    exceptionObject.put("value",exceptions?.get(i)?.payloadData)
                    exceptionObject.put("thread_id",exceptions?.get(i)?.createdAt)
                    exceptionObject.put("type",exceptions?.get(i)?.payloadType)
                    //stack trace object

                    val stackTraceObject=JSONObject()
                    val framesArray=JSONArray()
                    val stackFrames : List<LogEntry>? = exceptions?.get(i)?.entryList?.entries?.toList()

                    stackFrames?.indices?.forEach{ j ->
                        val frame = JSONObject()
                        frame.put("native",stackFrames[j].isNative)
                        frame.put("filename",stackFrames[j].title)
                        frame.put("function",stackFrames[j].message)
                        frame.put("in_app",stackFrames[j].isHandled)
                        frame.put("lineno",stackFrames[j].level)
                        frame.put("module",stackFrames[j].category)
                        framesArray.put(frame)
                    }
                    stackTraceObject.put("frames",framesArray)
                    exceptionObject.put("stacktrace",stackTraceObject)
                    finalException.put(exceptionObject)
                }
                val exceptionValues = JSONObject()
                exceptionValues.put("values",finalException)
                event.put("exception",exceptionValues)

                val debugImages = JSONArray()
                val uuid = JSONObject()
                // debug_meta holds a single image typed "proguard" whose uuid is the value read by
                // reflection, or "" if that read failed.
                uuid.put("type","proguard")
                uuid.put("uuid",crashReport!!.exceptionName)
                debugImages.put(uuid)

                debugMeta.put("images",debugImages)
                event.put("debug_meta",debugMeta)



                // Read, append, write: the new event is added to whatever array CrashCache already
                // holds, and the whole array is saved back. This runs on the crashing thread
                // before oldHandler is called.
                val cacheStore = CrashCache.getInstance(context)
                val  cachedEvents: JSONArray = cacheStore.getEvents()

                cachedEvents.put(event)
                log("SharedPreference After saving JSON Array ${cachedEvents.length()}")
                cacheStore.saveEvents(cachedEvents)

                // Passes the original thread and throwable on. If no default handler existed
                // before installation, nothing further is done here.
                oldHandler?.uncaughtException(t, e)
            }
            else -> oldHandler?.uncaughtException(t, e)
        }
    }


    /**
     * Captures the current default handler once and wraps it. A second call would wrap the first
     * wrapper, so each crash would be processed and cached twice.
     */
    fun installHandler() {
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> reportUncaught(oldHandler, t, e) }
    }
}
