/*
 * Keeps several unrelated kinds of state in one class; four untyped fields mean different things
 * depending on which constructor or companion factory built the instance. The companion builds
 * three lazily created singletons: one storing runtime-context JSON files on disk, one caching
 * crash handlers per crash type, and one caching report senders next to a battery receiver. Other
 * constructors set up a blocking remote-service call guarded by a one-shot latch, an
 * event-dispatcher binding, dependency maps, or a background thread that shares a report list and
 * a flag with this object. Each method casts the fields to the types its own layout needs, so it
 * only works on an instance built with the matching layout.
 */
package app.crash.runtime

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import applog.AppLog
import app.telemetry.EventDispatcher
import app.telemetry.FileUtils
import device.ids.RemoteIdService
import assembly.BlockHandler
import assembly.CrashHandler
import assembly.EnsureHandler
import assembly.GenericCrashHandler
import assembly.ReportFilter
import assembly.RuntimeEnv
import assembly.RuntimeState
import com.apm.insight.AttachUserData
import com.apm.insight.CrashType
import com.apm.insight.c
import com.apm.insight.entity.Header
import com.apm.insight.h
import com.bytedance.sdk.component.utils.pl
import crash.CrashGlobals
import crash.CrashType2
import crash.DebugLog
import entity.ReportData
import files.SuffixFilter
import ids.IdResultFetcher
import ids.RemoteConnection
import log.Logs
import monitor.BatteryMonitor
import monitor.BatteryReceiver
import monitor.SenderHandler
import npth.NpthLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import process.ProcessNames
import providers.DependencyHolder
import di.providers.DependencyProvider
import report.HeaderBuilder
import report.Params
import resolve.Resolver
import resolve.ResolverAdapter
import resolve.ResolverWrapper
import app.stats.DataStatistics
import storage.BaseResult
import storage.ContextRecord
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder whose fields are used differently depending on [type]: runtime context files,
 * crash handlers, battery data, remote service binding and lazily created dependencies.
 */
class CrashContext {

    companion object {

        /**
         * Layout tag stored in type by the constructor that takes an application Context.
         */
        private const val SM_CACHED_OR_RUNTIME: Int = 0
        /**
         * Selects the IdResultFetcher branch of fetchBlocking.
         */
        private const val ID_FETCHER_TYPE: Int = 2
        private const val ENGINE_TYPE: Int = 3
        private const val REMOTE_ID_TYPE: Int = 4
        /**
         * Passed to DataStatistics in registerBatteryReceiver; it is not a layout tag for this
         * class, even though ENGINE_TYPE has the same value.
         */
        private const val DATA_STATS: Int = 3
        private const val RUNTIME_CONTEXT_TYPE: Int = 5
        private const val USER_COLLECTOR_TYPE: Int = 6
        private const val BATTERY_MONITOR_TYPE: Int = 7

        /**
         * Set by code that is not in this class; the companion only declares it.
         */
        @JvmField
        var cachedInstance: CrashContext? = null
        @JvmField
        var runtimeContextInstance: CrashContext? = null
        /**
         * Volatile, so a thread that reads a non-null value also sees the fields set before it was
         * published.
         */
        @Volatile
        @JvmField
        var npthBusInstance: CrashContext? = null
        @Volatile
        @JvmField
        var batteryInstance: CrashContext? = null

        @JvmStatic
        fun getRuntimeContext(): CrashContext {
            // Checks the cached instance first, so later calls return the same object and reuse
            // its directory and file paths.
            var instance = runtimeContextInstance
            if (instance == null) {
                val context = h.a
                instance = CrashContext(RUNTIME_CONTEXT_TYPE, false)
                instance.runtimeContext = null
                // Every runtime-context file lives under this directory: findContextJson,
                // findAllData, listContextFiles and saveRuntimeFiles read it from primaryData.
                val base = File(BaseResult.rootDir(context), "apminsight/RuntimeContext")
                // The directory is created when it is missing, or when a plain file with that name
                // was there and could be deleted; if that file cannot be deleted, mkdirs is
                // skipped.
                if (!base.exists() || (!base.isDirectory && base.delete())) {
                    base.mkdirs()
                    RuntimeEnv.dirCreated = true
                }
                // In this layout primaryData is the root directory, secondaryData and context are
                // two file paths inside it, and runtimeContext starts as null until a
                // ContextRecord is chosen or written.
                instance.primaryData = base
                instance.secondaryData = File(base, "did")
                instance.context = File(base, "device_uuid")
                runtimeContextInstance = instance
            }
            return runtimeContextInstance!!
        }

        @JvmStatic
        fun getNpthBus(): CrashContext {
            // Reads the volatile field once into a local so the null check and the use see the
            // same value.
            var instance = npthBusInstance
            if (instance == null) {
                // Throws IllegalArgumentException when h.a is null, so this accessor must not be
                // called before that value is set.
                val context = h.a
                    ?: throw IllegalArgumentException("NpthBus not init")
                instance = CrashContext(USER_COLLECTOR_TYPE, false)
                // Starts the per-crash-type handler cache that getHandler fills on demand.
                instance.secondaryData = HashMap<CrashType, CrashHandler>()
                instance.primaryData = context
                // If building RuntimeEnv or RuntimeState throws, the error is logged and the
                // instance is still published, but context or runtimeContext stays null.
                try {
                    instance.context = RuntimeEnv.getInstance()
                    val state = RuntimeState()
                    // lastTime starts at -1.
                    state.lastTime = -1L
                    instance.runtimeContext = state
                } catch (t: Throwable) {
                    c.a
                    NpthLog.logException("NPTH_CATCH", t)
                }
                npthBusInstance = instance
            }
            return npthBusInstance!!
        }

        @JvmStatic
        fun registerBatteryReceiver(context: Context) {
            // Runs only once per process: after the first call, later calls do nothing, even when
            // they pass a different Context.
            if (batteryInstance == null) {
                val instance = CrashContext(BATTERY_MONITOR_TYPE, false)
                // In this layout secondaryData caches SenderHandlers per CrashType2, context is
                // the BatteryMonitor and runtimeContext the DataStatistics that fillReport reads.
                instance.secondaryData = HashMap<CrashType2, SenderHandler>()
                instance.primaryData = context
                instance.context = BatteryMonitor(context)
                val collector = DataStatistics(DATA_STATS)
                try {
                    // Listens for battery-change broadcasts through BatteryReceiver; a failed
                    // registration is ignored, and the collector is stored either way.
                    context.registerReceiver(
                        BatteryReceiver(collector),
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                } catch (t: Throwable) {
                    // ignore
                }
                instance.runtimeContext = collector
                batteryInstance = instance
            }
        }
    }

    /**
     * Tells which layout the four untyped fields below follow; methods such as fetchBlocking
     * branch on it.
     */
    @JvmField
    val type: Int

    /**
     * Meaning depends on the layout: a root directory, an application Context, a user-data map, a
     * CountDownLatch or a dependency map.
     */
    @JvmField
    var primaryData: Any? = null
    @JvmField
    var secondaryData: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    var runtimeContext: Any? = null

    /**
     * Leaves all four fields null; the companion factories fill them after construction.
     */
    constructor(type: Int, flags: Boolean) {
        this.type = type
    }

    /**
     * Needs the NpthBus layout: runtimeContext is a RuntimeState, context a RuntimeEnv,
     * primaryData a Context and secondaryData the handler map.
     */
    fun getHandler(crashType: CrashType): CrashHandler? {
        val context = runtimeContext as RuntimeState
        val runtime = this.context as RuntimeEnv
        val appContext = primaryData as Context
        @Suppress("UNCHECKED_CAST")
        val handlerMap = secondaryData as HashMap<CrashType, CrashHandler>

        // A handler built earlier is returned unchanged, so each crash type gets at most one
        // handler per instance.
        var handler = handlerMap[crashType]
        if (handler != null) {
            return handler
        }

        when (crashType) {
            // GenericCrashHandler receives a different integer for each crash type, from 0 for ANR
            // to 7 for NATIVE.
            CrashType.CUSTOM_JAVA -> handler =
                GenericCrashHandler(CrashType.CUSTOM_JAVA, appContext, runtime, context, 2)
            CrashType.LAUNCH -> handler =
                GenericCrashHandler(CrashType.LAUNCH, appContext, runtime, context, 6)
            CrashType.JAVA -> handler =
                GenericCrashHandler(CrashType.JAVA, appContext, runtime, context, 5)
            CrashType.NATIVE -> {
                handler = GenericCrashHandler(CrashType.NATIVE, appContext, runtime, context, 7)
            }
            CrashType.PORTRAIT -> {
                handler = GenericCrashHandler(CrashType.PORTRAIT, appContext, runtime, context, 1)
            }
            CrashType.DART -> {
                handler = GenericCrashHandler(CrashType.DART, appContext, runtime, context, 3)
            }
            CrashType.ANR -> {
                handler = GenericCrashHandler(CrashType.ANR, appContext, runtime, context, 0)
            }
            CrashType.EXIT -> {
                handler = GenericCrashHandler(CrashType.EXIT, appContext, runtime, context, 4)
            }
            // ENSURE and BLOCK use their own handler classes, which take no integer.
            CrashType.ENSURE -> {
                handler = EnsureHandler(CrashType.ENSURE, appContext, runtime, context)
            }
            CrashType.BLOCK -> {
                handler = BlockHandler(CrashType.BLOCK, appContext, runtime, context)
            }
            else -> {}
        }

        // Types with no branch, such as ALL, get null back and nothing is added to the cache, so
        // the next call tries again.
        if (handler != null) {
            handlerMap[crashType] = handler
        }
        return handler
    }

    /**
     * Binds to the service in secondaryData, waits for the connection, calls the remote method and
     * unbinds; the calling thread blocks until the connection arrives.
     */
    fun fetchBlocking(): Any? {
        return when (type) {
            ID_FETCHER_TYPE -> {
                // In this layout runtimeContext is the Context used to bind, secondaryData the
                // Intent, context the fetcher, and primaryData a latch created with a count of
                // one.
                val ctx = runtimeContext as Context
                val fetcher = context as IdResultFetcher
                val latch = primaryData as CountDownLatch
                val looper = Looper.getMainLooper()
                val currentLooper = Looper.myLooper()
                var result: Any? = null
                var failure: Throwable? = null
                var connection: RemoteConnection? = null

                // When called on the main thread this branch does nothing and returns null, with
                // no log message.
                if (looper != currentLooper) {
                    try {
                        // The connection receives the latch; await returns once the count reaches
                        // zero, and because the count is never reset, a second call on the same
                        // instance does not wait.
                        connection = RemoteConnection(latch, fetcher, 0)
                        ctx.bindService(secondaryData as Intent, connection, Context.BIND_AUTO_CREATE)
                        latch.await()
                    } catch (t: Throwable) {
                        failure = t
                        connection = null
                    }
                    // The remote call runs only if binding succeeded, so connection is non-null
                    // here.
                    if (failure == null) {
                        try {
                            result = fetcher.invokeRemote(connection!!.service)
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    // On success the service is unbound directly; on failure the error is printed
                    // and the unbind still runs in the finally block when a connection exists.
                    if (failure == null) {
                        try {
                            ctx.unbindService(connection!!)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    } else {
                        try {
                            failure.printStackTrace()
                        } finally {
                            if (connection != null) {
                                try {
                                    ctx.unbindService(connection)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        }
                    }
                }
                result
            }

            else -> {
                // Same layout as the fetcher branch, but the service object is a RemoteIdService
                // and errors are reported through Logs.
                val service = context as RemoteIdService
                val latch = primaryData as CountDownLatch
                val looper = Looper.getMainLooper()
                val currentLooper = Looper.myLooper()
                var result: Any? = null
                var failure: Throwable? = null
                var connection: RemoteConnection? = null

                // On the main thread this branch only logs a warning and returns null, because
                // waiting on the latch there would block the UI thread.
                if (looper == currentLooper) {
                    (Logs.get() as Logs).warn(1, null, "can't run in ui thread")
                } else {
                    try {
                        connection = RemoteConnection(latch, service, 1)
                        (runtimeContext as Context).bindService(
                            secondaryData as Intent,
                            connection,
                            Context.BIND_AUTO_CREATE
                        )
                        latch.await()
                    } catch (t: Throwable) {
                        failure = t
                        connection = null
                    }
                    if (failure == null) {
                        try {
                            result = service.invokeRemote(connection!!.service)
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    // If logging the failure itself throws, the connection is released before the
                    // logging error is rethrown.
                    if (failure != null) {
                        try {
                            (Logs.get() as Logs).error(1, failure, "blockFetchResult failed")
                        } catch (t: Throwable) {
                            releaseConnection(connection)
                            throw t
                        }
                    }
                    // Runs on both success and failure; releaseConnection ignores a null
                    // connection, so a failed bind is skipped.
                    releaseConnection(connection)
                }
                result
            }
        }
    }

    @JvmName("findContextJson")
    fun findContextJson(timestamp: Long): JSONObject? {
        val builder = this
        var found: JSONObject? = null
        // This call also sets runtimeContext to the latest-ending record if it was still null.
        val outdated = builder.listContextFiles(".ctx")
        var target: File? = null
        for (item in outdated) {
            // Ranges are inclusive: for a file named 100-200.ctx, both 100 and 200 match.
            if (timestamp in item.start..item.end) {
                target = item.file
                break
            }
        }
        var wasExactMatch = true
        if (target == null) {
            val files = builder.listContextFiles(".ctx")
            var nearest: ContextRecord? = null
            for (item in files) {
                // Nearest by end time: with files 100-200 and 300-400 and timestamp 250, the
                // distances are 50 and 150, so 100-200 wins; on a tie the file listed first is
                // kept, because the comparison is strict.
                if (nearest == null || Math.abs(nearest.end - timestamp) > Math.abs(item.end - timestamp)) {
                    nearest = item
                }
            }
            wasExactMatch = false
            target = nearest?.file
        }
        if (target != null) {
            var content: String? = null
            try {
                content = FileUtils.readFile(target.absolutePath)
                found = JSONObject(content)
            } catch (t: Throwable) {
                c.a
                // The file content is put in the logged IOException message, so a parse error
                // shows the text that failed.
                NpthLog.logException("NPTH_CATCH", IOException("content :$content", t))
            }
        }
        // A JSON taken from the nearest file rather than an exact range match is marked with
        // unauthentic_version set to 1, so readers can tell it is approximate.
        if (found != null && !wasExactMatch) {
            try {
                found.put("unauthentic_version", 1)
            } catch (e: JSONException) {
                c.a
                NpthLog.logException("NPTH_CATCH", e)
            }
        }
        return found
    }

    /**
     * Builds a fresh report for the type with no input data; it returns null when the type is null
     * or has no handler.
     */
    fun reportCrash(crashType: CrashType?, reportFilter: ReportFilter?): ReportData? {
        if (crashType != null) {
            val handler = getHandler(crashType)
            if (handler != null) {
                return handler.assemble(null, reportFilter, true)
            }
        }
        return null
    }

    /**
     * Passes existing data through the type's handler; when there is no type or handler, the input
     * is returned unchanged rather than null.
     */
    fun processCrash(crashType: CrashType?, reportData: ReportData?): ReportData? {
        if (crashType != null) {
            val handler = getHandler(crashType)
            if (handler != null) {
                return handler.assemble(reportData, null, false)
            }
        }
        return reportData
    }

    /**
     * Merges queued reports into one: each report's JSON goes into the data array and the array
     * passed in is stored under all_data.
     */
    fun buildReport(reportData: LinkedList<ReportData>, jsonArray: JSONArray?): ReportData? {
        if (reportData.isEmpty()) {
            return null
        }
        val result = ReportData()
        val dataArray = JSONArray()
        for (data in reportData) {
            dataArray.put(data.json)
        }
        result.put("data", dataArray)
        result.put("all_data", jsonArray)
        // The header is filled by a fixed sequence of Header calls before it is attached; this
        // order is the one the code uses.
        val header = Header.a()
        Header.addRuntimeHeader(header.a)
        header.h()
        header.j()
        header.k()
        Header.f(header)
        result.setHeader(header)
        return result
    }

    @JvmName("saveRuntimeFiles")
    fun saveRuntimeFiles(
        start: Long,
        end: Long,
        contextJson: JSONObject,
        jsonArray: JSONArray?
    ) {
        // Needs the runtime-context layout, where primaryData is the root directory.
        val rootDir = primaryData as File
        // The file name holds the start and end milliseconds, so start 1000 and end 5000 give
        // 1000-5000.ctx and 1000-5000.allData; the lookups later match timestamps against these
        // ranges.
        val contextFile = File(rootDir, start.toString() + "-" + end + ".ctx")
        val allDataFile = File(rootDir, start.toString() + "-" + end + ".allData")
        try {
            FileUtils.writeJson(contextFile, contextJson)
            FileUtils.writeJsonArray(allDataFile, jsonArray)
            // The new .ctx file becomes the current record, which updateRuntimeContext then
            // compares against; if either write throws, the current record stays as it was.
            runtimeContext = ContextRecord(contextFile)
        } catch (t: Exception) {
            c.a
            NpthLog.logException("NPTH_CATCH", t)
        }
    }

    /**
     * For ALL, the data is stored under six specific types (LAUNCH, JAVA, CUSTOM_JAVA, NATIVE, ANR
     * and DART) and not under ALL itself.
     */
    fun attachUserData(attachUserData: AttachUserData?, crashType: CrashType?) {
        if (crashType == CrashType.ALL) {
            storeUserData(attachUserData, CrashType.LAUNCH)
            storeUserData(attachUserData, CrashType.JAVA)
            storeUserData(attachUserData, CrashType.CUSTOM_JAVA)
            storeUserData(attachUserData, CrashType.NATIVE)
            storeUserData(attachUserData, CrashType.ANR)
            storeUserData(attachUserData, CrashType.DART)
            return
        }
        storeUserData(attachUserData, crashType)
    }

    @JvmName("releaseConnection")
    fun releaseConnection(connection: RemoteConnection?) {
        if (connection != null) {
            try {
                val ctx = runtimeContext as Context
                ctx.unbindService(connection)
            } catch (t: Throwable) {
                (Logs.get() as Logs).error(1, t, "Release connection failed")
            }
        }
    }

    /**
     * Saves new context JSON either as a fresh record or by extending the current record's time
     * range, then prunes old files.
     */
    fun updateRuntimeContext(context: Map<*, *>?, jsonArray: JSONArray?) {
        val contextJson = Header.a().c(context)
        // When Header.i reports true for the new JSON, nothing is written and no pruning runs.
        if (Header.i(contextJson)) return

        val currentTime = System.currentTimeMillis()
        // Listing the .ctx files has the side effect of choosing the latest-ending file as the
        // current record.
        if (runtimeContext == null) {
            listContextFiles(".ctx")
        }

        var target = runtimeContext as ContextRecord?
        if (target == null) {
            // With no earlier record, a record covering only the current moment is written.
            saveRuntimeFiles(currentTime, currentTime, contextJson, jsonArray)
            return
        }

        val file = target.file
        // The record's JSON is loaded from disk only once; an unreadable file is replaced in
        // memory by an empty object.
        if (target.json == null) {
            try {
                target.json = JSONObject(FileUtils.readFile(file.absolutePath))
            } catch (t: Throwable) {
                // ignore
            }
            if (target.json == null) {
                target.json = JSONObject()
            }
        }

        val existing = target.json!!
        var needUpdate = false

        // A new record is written unless the current record's version matches the new one and it
        // lacks a valid aid.
        if (!Header.i(existing)) {
            if (Header.i(contextJson)) {
                needUpdate = true
            } else {
                val versionNew = contextJson.opt("update_version_code")
                val versionOld = existing.opt("update_version_code")
                // Versions are compared as strings, so a missing key on both sides ("null" equals
                // "null") also counts as a match.
                if (versionNew.toString() == versionOld.toString()) {
                    val aid = existing.optString("aid")
                    var valid = false
                    // An aid counts as valid only when the JSON is not empty and aid parses to a
                    // positive integer; "0", "abc" or an empty string leave valid false.
                    if (existing.length() != 0 && !TextUtils.isEmpty(aid)) {
                        try {
                            if (Integer.parseInt(aid) > 0) valid = true
                        } catch (t: Throwable) {}
                    }
                    if (!valid) {
                        // Same version without a valid aid: extend the existing record and drop the old file.
                        saveRuntimeFiles(target.start, currentTime, contextJson, jsonArray)
                        FileUtils.deleteFile(file)
                        needUpdate = true
                    }
                }
            }
        }

        if (!needUpdate) {
            // In every case other than the extension above, a new record covering only the current
            // moment is written.
            saveRuntimeFiles(currentTime, currentTime, contextJson, jsonArray)
        }

        // With more than six records, delete those older than a week.
        try {
            // Pruning starts only when more than six files are listed; 604800000 ms is seven days.
            val files = listContextFiles("")
            if (files.size > 6) {
                for (item in files) {
                    val recordFile = item.file
                    // Start times more than a week in the future are removed too, which covers
                    // records with skewed clocks.
                    if (item.start > currentTime && item.start - currentTime > 604800000L) {
                        item.file.delete()
                        continue
                    }
                    if (item.end < currentTime && currentTime - item.end > 604800000L) {
                        item.file.delete()
                        continue
                    }
                    // A record whose range looks current is still removed when the file itself was
                    // last modified more than a week ago.
                    if (recordFile.lastModified() < currentTime &&
                        currentTime - recordFile.lastModified() > 604800000L
                    ) {
                        item.file.delete()
                    }
                }
            }
        } catch (t: Throwable) {
            c.a
            NpthLog.logException("NPTH_CATCH", t)
        }
    }

    @JvmName("findAllData")
    fun findAllData(timestamp: Long): JSONArray? {
        val builder = this
        var target: File? = null
        val outdated = builder.listContextFiles(".allData")
        for (item in outdated) {
            if (timestamp in item.start..item.end) {
                target = item.file
                break
            }
        }
        if (target == null) {
            val files = builder.listContextFiles(".allData")
            var nearest: ContextRecord? = null
            for (item in files) {
                if (nearest == null || Math.abs(nearest.end - timestamp) > Math.abs(item.end - timestamp)) {
                    nearest = item
                }
            }
            target = nearest?.file
        }
        if (target != null) {
            var content: String? = null
            try {
                content = FileUtils.readFile(target.absolutePath)
                // A parse error is logged together with the file content, and null is returned.
                return JSONArray(content)
            } catch (t: Throwable) {
                c.a
                NpthLog.logException("NPTH_CATCH", IOException("content :$content", t))
            }
        }
        return null
    }

    @JvmName("storeUserData")
    fun storeUserData(attachUserData: AttachUserData?, crashType: CrashType?) {
        val builder = this
        @Suppress("UNCHECKED_CAST")
        val map = builder.primaryData as HashMap<CrashType?, MutableList<AttachUserData?>>
        var list = map[crashType]
        if (list == null) {
            list = ArrayList()
            map[crashType] = list
        }
        list.add(attachUserData)
    }

    @JvmName("listContextFiles")
    fun listContextFiles(suffix: String): ArrayList<ContextRecord> {
        val builder = this
        val dir = builder.primaryData as File
        val files = dir.listFiles(SuffixFilter(suffix))
        val recordList = ArrayList<ContextRecord>()
        var nearest: ContextRecord? = null
        if (files != null) {
            DebugLog.log("foundRuntimeContextFiles " + files.size)
            for (file in files) {
                try {
                    val newRecord = ContextRecord(file)
                    recordList.add(newRecord)
                    // Keep the record that ends latest as the current one.
                    if (builder.runtimeContext == null && ".ctx" == suffix) {
                        if (nearest == null) {
                            nearest = newRecord
                        } else if (newRecord.end >= nearest.end) {
                            nearest = newRecord
                        }
                    }
                } catch (t: Throwable) {
                    c.a
                    NpthLog.logException("NPTH_CATCH", t)
                    // A file that cannot be wrapped in a ContextRecord is logged and deleted, so a
                    // bad name does not fail later listings.
                    try {
                        file.delete()
                    } catch (t2: Throwable) {
                        // ignore
                    }
                }
            }
            // An existing current record is never replaced here; only a null one is filled.
            if (builder.runtimeContext == null && nearest != null) {
                builder.runtimeContext = nearest
            }
        }
        return recordList
    }

    /**
     * Same as storeUserData, but it adds to the map in secondaryData instead of primaryData.
     */
    fun registerUserData(attachUserData: AttachUserData?, crashType: CrashType?) {
        @Suppress("UNCHECKED_CAST")
        val map = secondaryData as HashMap<CrashType?, MutableList<AttachUserData?>>
        var list = map[crashType]
        if (list == null) {
            list = ArrayList()
            map[crashType] = list
        }
        list.add(attachUserData)
    }

    /**
     * Removes one occurrence from the primaryData list; an unknown type or object is ignored.
     */
    fun unregisterUserData(attachUserData: AttachUserData?, crashType: CrashType?) {
        @Suppress("UNCHECKED_CAST")
        val map = primaryData as HashMap<CrashType?, MutableList<AttachUserData?>>
        val list = map[crashType]
        list?.remove(attachUserData)
    }

    /**
     * Removes from the secondaryData map, the counterpart of registerUserData.
     */
    fun removeRegisteredUserData(attachUserData: AttachUserData?, crashType: CrashType?) {
        @Suppress("UNCHECKED_CAST")
        val map = secondaryData as HashMap<CrashType?, MutableList<AttachUserData?>>
        val list = map[crashType]
        list?.remove(attachUserData)
    }

    /**
     * Needs the battery layout: it fills params for a report using a SenderHandler cached per
     * CrashType2, with header, device id and battery snapshot added.
     */
    fun fillReport(crashType: CrashType2, params: Params): Params {
        val collector = runtimeContext as DataStatistics
        val monitor = context as BatteryMonitor
        val appContext = primaryData as Context
        @Suppress("UNCHECKED_CAST")
        val handlerMap = secondaryData as HashMap<CrashType2, SenderHandler>
        var handler = handlerMap[crashType]
        if (handler == null) {
            // Only JAVA, ANR and CUSTOM_JAVA have senders, with variants 0, 1 and 2; any other
            // type returns params unchanged.
            handler = when (crashType) {
                CrashType2.JAVA -> SenderHandler(CrashType2.JAVA, appContext, monitor, collector, 0)
                CrashType2.ANR -> SenderHandler(CrashType2.ANR, appContext, monitor, collector, 1)
                CrashType2.CUSTOM_JAVA -> SenderHandler(CrashType2.CUSTOM_JAVA, appContext, monitor, collector, 2)
                else -> null
            }
            if (handler != null) {
                handlerMap[crashType] = handler
            }
        }
        if (handler != null) {
            when (handler.variant) {
                0 -> {
                    handler.prepare(params)
                    // Variant 0 also copies version values: app_version becomes crash_version, and
                    // version_name becomes app_version.
                    params.put("app_count", 1)
                    params.put("magic_tag", "ss_app_log")
                    val map = CrashGlobals.paramsProvider.getParams()
                    if (map.containsKey("app_version")) {
                        params.put("crash_version", map["app_version"])
                    }
                    if (map.containsKey("version_name")) {
                        params.put("app_version", map["version_name"])
                    }
                    if (map.containsKey("version_code")) {
                        try {
                            // Numeric strings are stored as integers, so "120" becomes 120; a
                            // value such as "1.2" fails parsing and is stored as it was.
                            params.put("crash_version_code", Integer.parseInt(map["version_code"].toString()))
                        } catch (e: Exception) {
                            params.put("crash_version_code", map["version_code"])
                        }
                    }
                    if (map.containsKey("update_version_code")) {
                        try {
                            params.put(
                                "crash_update_version_code",
                                Integer.parseInt(map["update_version_code"].toString())
                            )
                        } catch (e: Exception) {
                            params.put("crash_update_version_code", map["update_version_code"])
                        }
                    }
                    // The header starts from the handler's context, gets the global params and
                    // device id, then the battery snapshot taken now.
                    val headerBuilder = HeaderBuilder.create(handler.context)
                    val header = headerBuilder.json
                    headerBuilder.putParams(CrashGlobals.paramsProvider.getParams())
                    val deviceId = CrashGlobals.getInstance().getDeviceId()
                    try {
                        header.put("device_id", deviceId)
                    } catch (e: JSONException) {
                        pl.xj(e)
                    }
                    headerBuilder.putSnapshot(handler.monitor.snapshot())
                    params.put("header", header)
                    // Only variants 0 and 1 apply the common params; the default branch leaves
                    // them out.
                    NpthLog.applyCommonParams(params, headerBuilder, handler.crashType)
                }
                1 -> {
                    handler.prepare(params)
                    val headerBuilder = HeaderBuilder.create(handler.context)
                    headerBuilder.putParams(CrashGlobals.paramsProvider.getParams())
                    val deviceId = CrashGlobals.getInstance().getDeviceId()
                    val header = headerBuilder.json
                    try {
                        header.put("device_id", deviceId)
                    } catch (e: JSONException) {
                        pl.xj(e)
                    }
                    headerBuilder.putSnapshot(handler.monitor.snapshot())
                    params.put("header", header)
                    // Variant 1 also records the current process name.
                    params.put("process_name", ProcessNames.currentName())
                    NpthLog.applyCommonParams(params, headerBuilder, handler.crashType)
                }
                else -> {
                    handler.prepare(params)
                    val headerBuilder = HeaderBuilder.create(handler.context)
                    headerBuilder.putParams(CrashGlobals.paramsProvider.getParams())
                    val deviceId = CrashGlobals.getInstance().getDeviceId()
                    val header = headerBuilder.json
                    try {
                        header.put("device_id", deviceId)
                    } catch (e: JSONException) {
                        pl.xj(e)
                    }
                    headerBuilder.putSnapshot(handler.monitor.snapshot())
                    params.put("header", header)
                }
            }
        }
        return params
    }

    /**
     * Sets the latch layout used by the RemoteIdService branch of fetchBlocking; the latch can be
     * released only once.
     */
    constructor(context: Context, intent: Intent, service: RemoteIdService) {
        type = REMOTE_ID_TYPE
        runtimeContext = context
        secondaryData = intent
        this.context = service
        primaryData = CountDownLatch(1)
    }

    /**
     * Same layout as the RemoteIdService constructor, tagged so fetchBlocking takes the
     * IdResultFetcher branch.
     */
    constructor(context: Context, intent: Intent, fetcher: IdResultFetcher) {
        type = ID_FETCHER_TYPE
        runtimeContext = context
        secondaryData = intent
        this.context = fetcher
        primaryData = CountDownLatch(1)
    }

    /**
     * Keeps the dispatcher, its AppLog, that AppLog's settings, and a Handler on the main looper
     * for posting work.
     */
    constructor(dispatcher: EventDispatcher) {
        type = ENGINE_TYPE
        runtimeContext = dispatcher
        val dispatcherConfig: AppLog = dispatcher.appLog
        primaryData = dispatcherConfig
        secondaryData = Handler(Looper.getMainLooper())
        context = dispatcherConfig.settings
    }

    /**
     * Type 9 takes the resolver from the shared DependencyHolder, using an adapter's delegate when
     * there is one and wrapping it otherwise.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            9 -> {
                // Reading the Lazy value forces DependencyHolder's provider to run if it has not
                // already done so.
                val value = (DependencyHolder.instance.runtimeContext as Lazy<*>).value as Resolver
                secondaryData = if (value is ResolverAdapter) value.delegate else ResolverWrapper(value)
                primaryData = ConcurrentHashMap<Any, Any>()
                context = ConcurrentHashMap<Any, Any>()
                runtimeContext = ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
            }
            else -> {
                // Every other type gets an empty map and three lazy values built by
                // DependencyProvider with indices 0 to 2, which run on first access.
                primaryData = LinkedHashMap<Any, Any>()
                secondaryData = lazy(DependencyProvider(this, 0))
                context = lazy(DependencyProvider(this, 1))
                runtimeContext = lazy(DependencyProvider(this, 2))
            }
        }
    }

    constructor(context: Context) {
        // Builds a background thread at once and hands it the application context, this instance,
        // the report list and the flag, so it shares state with this object from the start.
        type = SM_CACHED_OR_RUNTIME
        val semaphore = AtomicBoolean(false)
        this.context = semaphore
        val list = LinkedList<ReportData>()
        this.runtimeContext = list
        // Using the application context means the thread does not hold on to a shorter-lived
        // context.
        val appContext = context.applicationContext
        primaryData = ConcurrentHashMap<CrashType, Any>()
        val thread: Thread = ContextThread(appContext, this, list, semaphore)
        secondaryData = thread
        // The thread starts inside the constructor, so it can run before the caller has stored the
        // new instance.
        thread.start()
    }
}
