/*
 * Assembles native-crash reports from a crash dump directory, saves and forwards analytics events,
 * completes a WebSocket upgrade on an OkHttp callback, caches kotlinx serializers per class, and
 * fetches an ID from a binder service. One class holds all of these roles through two untyped
 * slots, primary and secondary, plus a kind code. Each method casts the slots to the types it
 * expects, so an instance only works with the methods matching what its constructor stored; any
 * other call fails with a ClassCastException. The crash-report fill methods each add one part of
 * the same CrashBody from a DataHolder of tombstone data, a metadata map and the crash directory.
 */
package crash.nativecapture

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import applog.AppLogContext
import applog.ConfigHolder
import applog.CustomEvent
import applog.DbSaveMetric
import app.telemetry.BaseEvent
import applog.EventDbHelper
import applog.EventEngine
import applog.AppLogCore
import applog.IoUtils
import applog.MonitorEvent
import app.telemetry.SessionEvent
import applog.TypedEncryptor
import applog.Utils
import applog.V3Event
import com.apm.insight.CrashType
import com.apm.insight.entity.Header
import com.apm.insight.h
import com.apm.insight.nativecrash.NativeImpl
import com.apm.insight.runtime.ConfigManager
import com.bytedance.applog.InitConfig
import com.google.gson.InstanceCreator
import common.CrashHelpers
import common.KClassMapping
import crashbody.CrashBody
import crashheader.HeaderCache
import crashlog.CrashLogger
import crashrecord.RecordTable
import debug.DebugInfoProvider
import errors.ErrorReporter
import factory.InstanceFactory
import flags.BitFlags
import holder.DataHolder
import httpexchange.DuplexStreams
import httpexchange.HttpExchange
import mapholder.ValueHolder
import metrics.CountMetric
import monitorconfig.MonitorConfig
import monitorconfig.MonitorRegistry
import netutil.ClientInfo
import netutil.NetUtils
import npth.NpthHelpers
import npthdb.NpthDbHelper
import openid.OpenIdProxy
import openid.OpenIdService
import pkgutil.PackageUtil
import procinfo.CpuInfo
import remote.RemoteCall
import reportconfig.ReportOptions
import serialcache.CacheEntry
import serialcache.ClassValueMap
import serialcache.SoftCacheEntry
import serialcompute.SerializerTask
import taskqueue.BlockTask
import taskqueue.TaskScheduler
import textio.TextFiles
import tombstone.FieldReader
import tombstone.IntFieldReader
import tombstone.TombstoneInfo
import websocket.DeflateExtensions
import websocket.FrameReader
import websocket.FrameWriter
import websocket.WebSocketSession
import wswriter.QueuedWriter
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Type
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.collections.r
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import kotlin.text.D
import kotlinx.serialization.KSerializer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The role comes from the slot contents and the methods a caller uses. The four interfaces expose
 * instance creation, a remote binder call, a debug snapshot and the OkHttp callback.
 */
class NativeCrashReporter : InstanceFactory, RemoteCall, DebugInfoProvider, Callback {

    /**
     * Picks the branch in getDebugInfo (4, 5, anything else) and in serializerFor (13 or not), and
     * in the serializer constructor chooses the map that serializerFor later casts.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different type per role: a device or app id String, a RecordTable, an EventEngine,
     * an InitConfig, a JSONObject, a Gson InstanceCreator, a WebSocketSession, a serializer
     * function or a Context.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the partner of primary: a DataHolder of (TombstoneInfo, ValueHolder of a metadata
     * HashMap, crash directory File), an SQLiteDatabase, an AppLogCore, an EventDbHelper, an
     * OkHttp Request, ReportOptions, a serializer cache or a fallback device id.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null; getInstance builds its singleton through this constructor with kind
     * 0.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary, the reverse of the three-value constructor above, so callers
     * must match this argument order. The Boolean is not stored.
     */
    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(context: Context) {
        kind = 3
        primary = null
    }

    /**
     * Kind 14 gets a ConcurrentHashMap and any other kind a ClassValueMap. serializerFor casts to
     * ClassValueMap only for kind 13, so kind 13 and kind 14 both pair a map with the branch that
     * reads it.
     */
    constructor(compute: Function1<KClass<*>, KSerializer<*>>, kind: Int) {
        this.kind = kind
        primary = compute
        secondary = when (kind) {
            14 -> ConcurrentHashMap<Any, Any>()
            else -> ClassValueMap()
        }
    }

    /**
     * Treats null, empty and "0" as no id. The order is: a usable primary, then a usable
     * secondary, then a fresh value from h.a().I() stored in primary, then the HeaderCache
     * device-id file stored in secondary. For example, with primary "0" and secondary "42" it
     * returns "42" and leaves primary unchanged.
     */
    fun getDeviceId(): String? {
        val empty = TextUtils.isEmpty(primary as String?)
        var deviceId: String? = "0"
        if (empty || "0" == primary as String?) {
            if (!TextUtils.isEmpty(secondary as String?) && "0" != secondary as String?) {
                return secondary as String?
            }
            val id: String? = h.a().I()
            primary = id
            if (TextUtils.isEmpty(id) || "0" == primary as String?) {
                val headerCache = HeaderCache.getInstance()
                try {
                    // A failed read is swallowed and deviceId stays "0". That value is stored and
                    // returned, and the next call again treats it as missing and retries.
                    deviceId = Utils.readFile((headerCache.deviceIdFile as File).absolutePath)
                } catch (t: Throwable) {
                }
                secondary = deviceId
                return deviceId
            }
            return primary as String?
        }
        return primary as String?
    }

    /**
     * Synchronized on the same monitor as removeRecord, so removeRecord's lazy initialisation
     * cannot run this twice in parallel.
     */
    @Synchronized
    fun initDatabase(context: Context) {
        try {
            // On failure the error is reported and secondary keeps its previous value, which
            // removeRecord then passes on as the database.
            secondary = NpthDbHelper(context, "npth_log.db", null, 1, 3).writableDatabase
        } catch (t: Throwable) {
            ErrorReporter.onDatabaseError()
        }
        // Created even when opening the database failed. A non-null table stops removeRecord from
        // calling this method again.
        primary = RecordTable(26)
    }

    /**
     * Only events whose table is "eventv3" reach observers, with their params string parsed to
     * JSON, or null when there are no params. One exception, for example malformed params JSON,
     * ends the whole loop, so later events in the list are not notified.
     */
    fun notifyEventObservers(data: List<*>) {
        val h: AppLogCore = (primary as EventEngine).appLogCore
        try {
            for (item in data) {
                val baseEvent = item as BaseEvent
                if ("eventv3" == baseEvent.getTableName()) {
                    val event = baseEvent as V3Event
                    val params = event.paramsJson
                    h.eventObservers.onEventV3(event.eventName, if (params != null) JSONObject(params) else null)
                }
            }
        } catch (t: Throwable) {
            h.logger.log(5, null, "Notify event observer failed", t)
        }
    }

    /**
     * Crash time comes from the metadata "start_time" entry. When the map is null or empty, the
     * key is missing, or the value does not parse as a decimal Long, the current time is used
     * instead. That time selects the cached header snapshot to copy. The crash directory name
     * becomes crash_uuid.
     */
    fun fillNativeHeader(jsonBuilder: CrashBody) {
        val header = Header()
        val collector = HeaderCache.getInstance()
        val dump = secondary as DataHolder

        val requestMetaDataMap: HashMap<*, *>? = (dump.second as ValueHolder).value as HashMap<*, *>?

        val crashTime = try {
            val startTimeStr = requestMetaDataMap?.let {
                if (it.isNotEmpty()) it["start_time"] as String? else null
            }
            if (startTimeStr != null) {
                java.lang.Long.parseLong(startTimeStr)
            } else {
                System.currentTimeMillis()
            }
        } catch (t: Throwable) {
            CrashLogger.log("NPTH_CATCH", t)
            System.currentTimeMillis()
        }

        // When no snapshot exists for that time, the Header is attached without copied fields.
        collector.getHeaderAt(crashTime)?.apply {
            header.d(this)
            header.j()
            header.k()
        }

        Header.f(header)
        jsonBuilder.setHeader(header)
        with(jsonBuilder) {
            put("is_native_crash", 1)
            put("repack_time", System.currentTimeMillis())
            // The crash directory's name doubles as the report's unique id, so two reports from
            // the same directory share it.
            put("crash_uuid", (dump.third as File).name)
            put("jiffy", CpuInfo.getJiffy())
        }
    }

    /**
     * Returns true only when the table reports a removal. The result is false when the table is
     * still null, for example if initDatabase threw before creating it.
     */
    @Synchronized
    fun removeRecord(uuid: String?): Boolean {
        if (primary as RecordTable? == null) {
            initDatabase(h.a)
        }
        return (primary as RecordTable?)?.remove(secondary as SQLiteDatabase?, uuid) == true
    }

    /**
     * Prefers the tombstone's signal line and treats null or empty as absent, then falls back to
     * "signal_line" in the metadata map. Returns null only when secondary is null or neither
     * source has a value.
     */
    fun getSignalName(): String? {
        val craft = secondary as DataHolder?
        if (craft != null) {
            val vmpSignalName = (craft.first as TombstoneInfo).getSignalLine()
            if (vmpSignalName != null && vmpSignalName.isNotEmpty()) {
                return vmpSignalName
            }
            return (((secondary as DataHolder).second as ValueHolder).value as HashMap<*, *>)["signal_line"] as String?
        }
        return null
    }

    /**
     * Kind 4 builds a configuration snapshot from an InitConfig and AppLogCore. Kind 5 and every
     * other kind copy primary's JSON and add appId, read from differently shaped secondary values.
     * Exceptions are swallowed, so callers can get partial output.
     */
    override fun getDebugInfo(): JSONObject {
        when (kind) {
            4 -> {
                val appLog = JSONObject()
                try {
                    val config = primary as InitConfig
                    appLog.put("appId", config.aid)
                    appLog.put("channel", config.channel)

                    val detailConfig = JSONObject()
                    // These two values are fixed text in the code, not read from the
                    // configuration.
                    detailConfig.put("AppLog版本号", "6.15.5")
                    detailConfig.put("AppLog版本地区", "国内")

                    detailConfig.put("接口加密开关", (secondary as AppLogCore).encryptEnabled)
                    // The custom-encryption entries appear only when encryption is enabled in the
                    // core.
                    if ((secondary as AppLogCore).encryptEnabled) {
                        val encryptor = config.encryptor
                        detailConfig.put("是否配置了自定义加密", if (encryptor == null) "未配置" else "客户端已配置")
                        var encryptorType = "默认加密类型"
                        // The encryptor's own type string is reported only for a TypedEncryptor
                        // whose type is not "a"; every other case keeps the default label.
                        if (encryptor is TypedEncryptor && "a" != encryptor.encryptorType()) {
                            encryptorType = encryptor.encryptorType()
                        }
                        detailConfig.put("自定义加密类型", encryptorType)
                    }
                    detailConfig.put("日志开关", config.isLogEnable)
                    detailConfig.put("自定义日志打印", config.logger != null)
                    detailConfig.put("AB实验开关", config.isAbEnable)
                    detailConfig.put("自动启动图开关", config.autoStart())
                    detailConfig.put("自动激活开关", config.isAutoActive)
                    detailConfig.put("H5打通开关", config.isH5BridgeEnable)
                    detailConfig.put("H5全埋点注入", config.isH5CollectEnable)
                    // The allowlist is written, joined with "、", only when it is present and
                    // non-empty.
                    if (config.h5BridgeAllowlist != null && !config.h5BridgeAllowlist.isEmpty()) {
                        detailConfig.put("H5域名白名单", TextUtils.join("、", config.h5BridgeAllowlist))
                    }
                    detailConfig.put("不过滤H5域名开关", config.isH5BridgeAllowAll)
                    detailConfig.put("全埋点开关", config.isAutoTrackEnabled)

                    // Flags are tested in the order 4, 2, 8, so the joined label list keeps that
                    // order. This list goes into the top-level object beside appId, not into
                    // detailConfig, and only when at least one flag matches.
                    val trackTypes = ArrayList<String>()
                    if (BitFlags.has(config.autoTrackEventType, 4)) {
                        trackTypes.add("点击事件")
                    }
                    if (BitFlags.has(config.autoTrackEventType, 2)) {
                        trackTypes.add("页面事件")
                    }
                    if (BitFlags.has(config.autoTrackEventType, 8)) {
                        trackTypes.add("页面离开事件")
                    }
                    if (trackTypes.isNotEmpty()) {
                        appLog.put("全埋点类型", TextUtils.join("、", trackTypes))
                    }
                    detailConfig.put("视图曝光开关", config.isExposureEnabled)
                    detailConfig.put("内部监控开关", config.isMonitorEnabled)
                    detailConfig.put("采集屏幕方向开关", config.isScreenOrientationEnabled)
                    detailConfig.put("初始化UUID", config.userUniqueId)
                    detailConfig.put("初始化UUID类型", config.userUniqueIdType)
                    detailConfig.put("采集OAID开关", config.isOaidEnabled)
                    detailConfig.put("补偿OAID开关", config.isReportOaidEnable)
                    detailConfig.put("采集ANDROID ID开关", config.isAndroidIdEnabled)
                    detailConfig.put("采集运营商信息开关", config.isOperatorInfoEnabled)
                    detailConfig.put("采集ICCID开关", config.isIccIdEnabled)
                    detailConfig.put("采集SerialNumber开关", config.isSerialNumberEnable)
                    detailConfig.put("自动采集FRAGMENT开关", config.isAutoTrackFragmentEnabled)
                    detailConfig.put("后台静默开关", config.isSilenceInBackground)
                    detailConfig.put("鸿蒙设备采集开关", config.isHarmonyEnabled)
                    detailConfig.put("隐私模式开关", (secondary as AppLogCore).privacyMode)
                    detailConfig.put("禁止采集详细信息开关", !(secondary as AppLogCore).reportPhoneDetailInfo())
                    detailConfig.put("采集Crash", if (CrashHelpers.tracksJavaCrash(config.trackCrashType)) "JAVA" else "不采集")
                    detailConfig.put("ALINK监听", false)
                    detailConfig.put("自定义激活参数", false)
                    detailConfig.put("延迟深度链接开关", config.isDeferredALinkEnabled)
                    detailConfig.put("缓存文件名称", config.spName)
                    detailConfig.put("数据库文件名称", config.dbName)
                    detailConfig.put("监听生命周期", config.isHandleLifeCycle)
                    detailConfig.put("小版本号", config.versionMinor)
                    detailConfig.put("版本号编码", config.versionCode.toString())
                    detailConfig.put("版本号", config.version)
                    detailConfig.put("应用名称", config.appName)
                    config.picker
                    detailConfig.put("圈选配置", false)
                    detailConfig.put("当前进程", if ((secondary as AppLogCore).processInfo.isMainProcess()) "主进程" else "子进程")
                    detailConfig.put("地区", config.region)
                    detailConfig.put("语言", config.language)
                    detailConfig.put("PLAY开关", config.isPlayEnable)
                    detailConfig.put("Gaid开关", config.isGaidEnabled)

                    // The GAID timeout is reported only while GAID collection is on.
                    if (config.isGaidEnabled) {
                        detailConfig.put("GAID 获取超时时间", config.gaidTimeOutMilliSeconds)
                    }
                    detailConfig.put("PageMeta接口注解开关", config.isPageMetaAnnotationEnable)

                    // Lists send URIs first, then each non-empty single URI in the order written.
                    // A null uriConfig yields a fixed default label.
                    val serviceDomains = if (config.uriConfig != null) {
                        val domains = ArrayList<String>()
                        val uri = config.uriConfig
                        uri.sendUris?.let { domains.addAll(it) }
                        if (Utils.isNotEmpty(uri.registerUri)) domains.add(uri.registerUri)
                        if (Utils.isNotEmpty(uri.settingUri)) domains.add(uri.settingUri)
                        if (Utils.isNotEmpty(uri.abUri)) domains.add(uri.abUri)
                        if (Utils.isNotEmpty(uri.activeUri)) domains.add(uri.activeUri)
                        if (Utils.isNotEmpty(uri.settingUri)) domains.add(uri.settingUri)
                        if (Utils.isNotEmpty(uri.businessUri)) domains.add(uri.businessUri)
                        if (Utils.isNotEmpty(uri.profileUri)) domains.add(uri.profileUri)
                        if (Utils.isNotEmpty(uri.reportOaidUri)) domains.add(uri.reportOaidUri)
                        if (Utils.isNotEmpty(uri.alinkAttributionUri)) domains.add(uri.alinkAttributionUri)
                        if (Utils.isNotEmpty(uri.alinkQueryUri)) domains.add(uri.alinkQueryUri)
                        TextUtils.join("、", domains)
                    } else {
                        "SaaS默认"
                    }
                    detailConfig.put("服务域名配置", serviceDomains)
                    appLog.put("config", detailConfig)
                } catch (t: Throwable) {
                }
                return appLog
            }

            5 -> {
                val obj = JSONObject()
                Utils.copyJson(primary as JSONObject?, obj)
                try {
                    // A failure here is swallowed, and the copy of primary is still returned
                    // without appId.
                    obj.put("appId", ((secondary as DataHolder).second as AppLogCore).appId)
                } catch (t: Throwable) {
                }
                return obj
            }

            else -> {
                val obj = JSONObject()
                Utils.copyJson(primary as JSONObject?, obj)
                try {
                    obj.put("appId", (secondary as AppLogContext).core.appId)
                } catch (t: Throwable) {
                }
                return obj
            }
        }
    }

    /**
     * primary is read as an app id. The result is null for an empty id or when no MonitorConfig is
     * registered for it; otherwise it is the config's "sdk_monitor" URL list.
     */
    fun getReportUrls(): List<*>? {
        val app_id = primary as String?
        if (!TextUtils.isEmpty(app_id)) {
            val app = MonitorRegistry.configs[app_id!!] as MonitorConfig?
            if (app != null) {
                return (MonitorRegistry.configs[app_id] as MonitorConfig).reportUrl("sdk_monitor")
            }
        }
        return null
    }

    /**
     * Delegates to the stored Gson InstanceCreator, using the Type held in secondary.
     */
    override fun createInstance2(): Any? {
        return (primary as InstanceCreator<*>).createInstance(secondary as Type)
    }

    /**
     * Returns early for a null or empty batch, or when an InitConfig explicitly disables event
     * tracking. Otherwise the whole batch is stamped, processed and inserted in one transaction,
     * sorted by kind, counted in metrics, and only then passed to observers. A missing
     * ConfigHolder or InitConfig counts as enabled.
     */
    fun saveEvents(events: List<*>?) {
        val csCaller = primary as EventEngine
        val h = csCaller.appLogCore
        if (events == null || events.isEmpty()) {
            return
        }
        val init: ConfigHolder? = csCaller.configHolder
        if (init != null && init.initConfig != null && !init.initConfig!!.isTrackEventEnabled) {
            return
        }
        val pageList = ArrayList<SessionEvent>(4)
        val eventList = ArrayList<CustomEvent>(4)
        val eventV3List = ArrayList<BaseEvent>(4)
        var database: SQLiteDatabase? = null
        try {
            database = (secondary as EventDbHelper).writableDatabase
            database!!.beginTransaction()
            // One ContentValues is reused and cleared per event, so no column from the previous
            // event leaks into the next row.
            var contentValues: ContentValues? = null
            for (item in events) {
                val event = item as BaseEvent
                // Events without an app id inherit the core's id before being written.
                if (TextUtils.isEmpty(event.appId)) {
                    event.appId = h.appId
                }
                val version = csCaller.appInfo.getAppVersion()
                try {
                    // Creates properties when absent so "$app_version" can always be added. A
                    // failure here is ignored and the event is still saved.
                    val jsonObject: JSONObject = event.properties ?: JSONObject()
                    jsonObject.put("\$app_version", version)
                    event.properties = jsonObject
                } catch (e: Throwable) {
                }
                csCaller.eventProcessor.process(event)
                val tableName = event.getTableName()
                if (contentValues == null) {
                    contentValues = ContentValues()
                } else {
                    contentValues.clear()
                }
                event.writeValues(contentValues)
                // Android's insert returns -1 instead of throwing when the row is rejected, so
                // dbId can be -1 while the batch still commits.
                event.dbId = database.insert(tableName, null, contentValues)
                // Classification checks the table name first, so any event stored in "eventv3"
                // goes to the v3 list whatever its class.
                if ("eventv3" == event.getTableName()) {
                    eventV3List.add(event)
                } else if (event is SessionEvent) {
                    pageList.add(event)
                } else if (event is CustomEvent) {
                    eventList.add(event)
                }
                NpthHelpers.trace("event_save_db", event)
            }
            database.setTransactionSuccessful()
            val log = csCaller.monitor
            val uuid = csCaller.getMonitorKey()
            val count = events.size
            // Metrics record the batch size and one save, with an empty key when the monitor key
            // is null.
            log?.record(CountMetric(count, 1, 0.toByte()))
            log?.record(DbSaveMetric(1L, uuid ?: ""))
        } catch (t: Throwable) {
            h.logger.log(5, null, "Insert to table failed", t)
            // Failures in a batch that starts with a MonitorEvent are only logged, not sent back
            // to the monitor.
            if (events.size > 0 && events[0] !is MonitorEvent) {
                ErrorReporter.report(csCaller.monitor, t)
            }
        } finally {
            // Runs after success and failure alike. Without setTransactionSuccessful, ending the
            // transaction rolls back every insert in the batch.
            Utils.endTransactionQuietly(database)
        }
        notifyEventObservers(eventV3List)
        try {
            for (event in eventList) {
                // A sequence id of -1 routes the event to onMiscEvent instead of onEvent.
                if (event.sequenceId == -1L) {
                    h.eventObservers.onMiscEvent(event.properties)
                } else {
                    h.eventObservers.onEvent(event.properties)
                }
            }
        } catch (t: Throwable) {
            h.logger.log(5, null, "Notify event observer failed", t)
        }
        try {
            // Every session id is announced before any session event is delivered. An exception
            // stops both remaining loops.
            for (page in pageList) {
                h.sessionObserver.notifySession(page.dbId, page.sessionId)
            }
            for (page in pageList) {
                h.eventObservers.onSessionEvent(page.properties)
            }
        } catch (t: Throwable) {
            h.logger.log(5, null, "Notify session observer failed ", t)
        }
    }

    /**
     * Collects filter flags in fillInfo and numeric fields in the body, from files under the
     * native directory named after the crash directory. The flags cover root, which dump files
     * exist, fd, thread and memory leaks, and leaked threads. Filters are attached at the end.
     */
    fun fillLeakInfo(jsonBuilder: CrashBody) {
        val fillInfo = HashMap<String, String>()
        // The root result goes both into the body and into the filter map.
        jsonBuilder.put("is_root", if (isRooted()) {
            fillInfo["is_root"] = "true"
            "true"
        } else {
            fillInfo["is_root"] = "false"
            "false"
        })

        val crashDir: File = (secondary as DataHolder).third as File
        fillInfo["has_fds_file"] = if (File(NpthHelpers.getNativeDir(h.a, crashDir.name), "fds.txt").exists()) {
            "true"
        } else {
            "false"
        }

        val crashDir1: File = (secondary as DataHolder).third as File
        val ioException = File(NpthHelpers.getNativeDir(h.a, crashDir1.name), "logcat.txt")
        // A logcat file only counts when it exists and is longer than 128 bytes.
        fillInfo["has_logcat_file"] = if (ioException.exists() && ioException.length() > 128) {
            "true"
        } else {
            "false"
        }

        val crashDir2: File = (secondary as DataHolder).third as File
        fillInfo["has_maps_file"] = if (File(NpthHelpers.getNativeDir(h.a, crashDir2.name), "maps.txt").exists()) {
            "true"
        } else {
            "false"
        }

        // tombstone.txt is looked for directly in the crash directory, not under the native
        // directory used by the other checks.
        val tombstone: File? = (secondary as DataHolder).third as File?
        fillInfo["has_tombstone_file"] = if (File(tombstone, "tombstone.txt").exists()) {
            "true"
        } else {
            "false"
        }

        val crashDir3: File = (secondary as DataHolder).third as File
        fillInfo["has_meminfo_file"] = if (File(NpthHelpers.getNativeDir(h.a, crashDir3.name), "meminfo.txt").exists()) {
            "true"
        } else {
            "false"
        }

        val crashDir4: File = (secondary as DataHolder).third as File
        fillInfo["has_threads_file"] = if (File(NpthHelpers.getNativeDir(h.a, crashDir4.name), "threads.txt").exists()) {
            "true"
        } else {
            "false"
        }

        // A line-field reader for the fd total. Only a positive count adds fd_leak and fd_count.
        // For example, 1000 gives "true" and 500 gives "false".
        val fdCountForamatter: FieldReader = IntFieldReader(0)
        fdCountForamatter.prefix = "Total FD Count:"
        val crashDir5: File = (secondary as DataHolder).third as File
        fdCountForamatter.file = File(NpthHelpers.getNativeDir(h.a, crashDir5.name), "fds.txt")
        fdCountForamatter.separator = ":"
        fdCountForamatter.index = -2

        val fdCount = fdCountForamatter.readInt()
        if (fdCount > 0) {
            fillInfo["fd_leak"] = if (fdCount > 960) {
                "true"
            } else {
                "false"
            }
            jsonBuilder.put("fd_count", fdCount)
        }

        val threadCountFormatter: FieldReader = IntFieldReader(0)
        threadCountFormatter.prefix = "Total Threads Count:"
        val crashDir6: File = (secondary as DataHolder).third as File
        threadCountFormatter.file = File(NpthHelpers.getNativeDir(h.a, crashDir6.name), "threads.txt")
        threadCountFormatter.separator = ":"
        threadCountFormatter.index = -2

        // The same rule applies to threads with a limit of 350: 351 gives threads_leak "true" and
        // 350 gives "false".
        val threadCount = threadCountFormatter.readInt()
        if (threadCount > 0) {
            fillInfo["threads_leak"] = if (threadCount > 350) {
                "true"
            } else {
                "false"
            }
            jsonBuilder.put("threads_count", threadCount)
        }

        val vmSizeFormatter: FieldReader = IntFieldReader(0)
        vmSizeFormatter.prefix = "VmSize:"
        val crashDir7: File = (secondary as DataHolder).third as File
        vmSizeFormatter.file = File(NpthHelpers.getNativeDir(h.a, crashDir7.name), "meminfo.txt")
        vmSizeFormatter.separator = "\\s+"
        vmSizeFormatter.index = -1

        val vmSize = vmSizeFormatter.readInt()
        if (vmSize > 0) {
            // When NativeImpl.s() is true the limit is Long.MAX_VALUE, so memory_leak is always
            // "false". Otherwise Header.e() chooses between the two limits; for example, a vmSize
            // of 3000000 is "true" against 2867200 and "false" against 3891200.
            val leakVss = if (NativeImpl.s()) {
                Long.MAX_VALUE
            } else if (Header.e()) {
                3891200L
            } else {
                2867200L
            }
            fillInfo["memory_leak"] = if (vmSize > leakVss) {
                "true"
            } else {
                "false"
            }
            jsonBuilder.put("memory_size", vmSize)
        }

        fillInfo["sdk_version"] = "1.5.7.oversea"
        // Only true if java_data is already in the body, so fillJavaStack must run before this
        // method for the flag to be set.
        fillInfo["has_java_stack"] = (jsonBuilder.json.opt("java_data") != null).toString()

        val crashDir8: File = (secondary as DataHolder).third as File
        val pthreadsFile = File(NpthHelpers.getNativeDir(h.a, crashDir8.name), "pthreads.txt")

        val crashDir9: File = (secondary as DataHolder).third as File
        val routinesFile = File(NpthHelpers.getNativeDir(h.a, crashDir9.name), "rountines.txt")

        // The leaked-thread count is always recorded. The list is written to leakd_threads.txt
        // only when it is non-empty, and a failed write is ignored.
        val leakdThreadArray = CrashHelpers.findLeakedThreads(pthreadsFile, routinesFile)
        fillInfo["leak_threads_count"] = leakdThreadArray.length().toString()
        if (leakdThreadArray.length() > 0) {
            try {
                val crashDir10: File = (secondary as DataHolder).third as File
                Utils.writeJsonArray(File(NpthHelpers.getNativeDir(h.a, crashDir10.name), "leakd_threads.txt"), leakdThreadArray)
            } catch (t: Throwable) {
            }
        }

        jsonBuilder.addFilter("has_logcat", jsonBuilder.hasLogcat().toString())
        jsonBuilder.addStandardFilters()
        jsonBuilder.addFilters(fillInfo)
    }

    /**
     * Produces a crash_lib_uuid array of {lib_name, lib_uuid}. Returns without adding the key when
     * the tombstone has no library ids.
     */
    fun fillLibUuids(jsonBuilder: CrashBody) {
        val libMap = ((secondary as DataHolder).first as TombstoneInfo).libUuids
        if (libMap.isEmpty()) {
            return
        }
        val uuidArray = JSONArray()
        for (k in libMap.keys) {
            val uuid = libMap[k] as String?
            val sb = StringBuilder()
            try {
                // Ids shorter than 16 characters are copied unchanged. For ids of 16 to 31
                // characters only the reordered first 16 are kept. For example, "0123456789abcdef"
                // becomes "67452301AB89EFCD" after uppercasing.
                if (uuid!!.length < 16) {
                    sb.append(uuid)
                } else {
                    // Swaps the byte order of the leading id fields, then appends the rest of the id and a trailing '0'.
                    sb.append(uuid[6]).append(uuid[7])
                    sb.append(uuid[4]).append(uuid[5])
                    sb.append(uuid[2]).append(uuid[3])
                    sb.append(uuid[0]).append(uuid[1])
                    sb.append(uuid[10]).append(uuid[11])
                    sb.append(uuid[8]).append(uuid[9])
                    sb.append(uuid[14]).append(uuid[15])
                    sb.append(uuid[12]).append(uuid[13])
                    if (uuid.length >= 32) {
                        sb.append(uuid.substring(16, 32)).append('0')
                    }
                }
            } catch (t: Throwable) {
                CrashLogger.log("NPTH_CATCH", t)
            }
            // Uppercasing also applies to partial text. A null id throws inside the try and leaves
            // an empty lib_uuid.
            val uuid2 = sb.toString().toUpperCase()
            try {
                val uuidObj = JSONObject()
                uuidObj.put("lib_name", k)
                uuidObj.put("lib_uuid", uuid2)
                uuidArray.put(uuidObj)
            } catch (e: JSONException) {
                CrashLogger.log("NPTH_CATCH", e)
            }
        }
        jsonBuilder.put("crash_lib_uuid", uuidArray)
    }

    /**
     * Fails the session with the transport error and no response.
     */
    override fun onFailure(call: Call, tr: IOException) {
        WebSocketSession.failWithDefaults(primary as WebSocketSession, tr, null, 6)
    }

    /**
     * Runs on the OkHttp thread once the upgrade request answers. It validates the upgrade,
     * negotiates permessage-deflate from the response headers, installs the writer, pings and
     * reader under the session lock, calls onOpen, and then blocks reading frames until a close
     * code arrives.
     */
    override fun onResponse(call: Call, response: Response) {
        val exchange: HttpExchange? = response.exchange
        val streams: DuplexStreams = try {
            (primary as WebSocketSession).checkUpgradeResponse(response, exchange)
            exchange!!.newWebSocketStreams()
        } catch (t: IOException) {
            WebSocketSession.failWithDefaults(primary as WebSocketSession, t, response, 4)
            NetUtils.closeQuietly(response)
            if (exchange != null) {
                HttpExchange.completeWithDefaults(exchange, 0L, null, 1)
            }
            return
        }

        // Parses the permessage-deflate parameters the server agreed to.
        val headers: Headers = response.headers
        val headerCount = headers.size
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedValue = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Every Sec-WebSocket-Extensions header is parsed, so duplicate headers add to the same
        // flags.
        for (ia in 0 until headerCount) {
            if (!headers.name(ia).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                continue
            }
            val responseHeaderValue = headers.value(ia)
            var pos = 0
            while (pos < responseHeaderValue.length) {
                // The extension ends at the next ',' or the end of the header, and its name ends
                // at the first ';' inside it. For example, "permessage-deflate;
                // client_no_context_takeover, x-y" yields one deflate extension with one
                // parameter, and "x-y" then marks unexpectedValue.
                val endOfExtensionToken = NetUtils.indexOfDelimiterOrEnd(responseHeaderValue, ',', pos, 0, 4)
                val endOfParameterToken = NetUtils.indexOfDelimiter(responseHeaderValue, pos, endOfExtensionToken, ';')
                val extensionsToken = NetUtils.trimmedSubstring(responseHeaderValue, pos, endOfParameterToken)
                pos = endOfParameterToken + 1
                if (extensionsToken.equals("permessage-deflate", ignoreCase = true)) {
                    // A second permessage-deflate offer is flagged as unexpected.
                    if (perMessageDeflate) {
                        unexpectedValue = true
                    }
                    while (pos < endOfExtensionToken) {
                        val parametersEndPos = NetUtils.indexOfDelimiter(responseHeaderValue, pos, endOfExtensionToken, ';')
                        val parameterEqualsPos = NetUtils.indexOfDelimiter(responseHeaderValue, pos, parametersEndPos, '=')
                        val parametersToken = NetUtils.trimmedSubstring(responseHeaderValue, pos, parameterEqualsPos)
                        // A parameter has a value only when '=' appears before the next ';';
                        // otherwise the value is null.
                        val parameterValue: String? = if (parameterEqualsPos < parametersEndPos) {
                            D(NetUtils.trimmedSubstring(responseHeaderValue, parameterEqualsPos + 1, parametersEndPos))
                        } else {
                            null
                        }
                        pos = parametersEndPos + 1
                        if (parametersToken.equals("client_max_window_bits", ignoreCase = true)) {
                            if (clientMaxWindowBits != null) {
                                unexpectedValue = true
                            }
                            // A repeated or non-integer window-bits value is flagged. For example,
                            // "client_max_window_bits=abc" gives null and sets unexpectedValue.
                            clientMaxWindowBits = parameterValue?.toIntOrNull()
                            if (clientMaxWindowBits == null) {
                                unexpectedValue = true
                            }
                        } else if (parametersToken.equals("client_no_context_takeover", ignoreCase = true)) {
                            if (clientNoContextTakeover) {
                                unexpectedValue = true
                            }
                            // The no-context-takeover parameters must be bare, so any value is
                            // flagged. Repeating either parameter is flagged too.
                            if (parameterValue != null) {
                                unexpectedValue = true
                            }
                            clientNoContextTakeover = true
                        } else if (parametersToken.equals("server_max_window_bits", ignoreCase = true)) {
                            if (serverMaxWindowBits != null) {
                                unexpectedValue = true
                            }
                            serverMaxWindowBits = parameterValue?.toIntOrNull()
                            if (serverMaxWindowBits == null) {
                                unexpectedValue = true
                            }
                        } else if (parametersToken.equals("server_no_context_takeover", ignoreCase = true)) {
                            if (serverNoContextTakeover) {
                                unexpectedValue = true
                            }
                            if (parameterValue != null) {
                                unexpectedValue = true
                            }
                            serverNoContextTakeover = true
                        } else {
                            // Any unknown parameter makes the negotiation unexpected.
                            unexpectedValue = true
                        }
                    }
                    perMessageDeflate = true
                } else {
                    // Any extension other than permessage-deflate is flagged.
                    unexpectedValue = true
                }
            }
        }

        val webSocketExtensions = DeflateExtensions(
            perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValue)
        (primary as WebSocketSession).extensions = webSocketExtensions

        // The session is closed with code 1010 on any unexpected value, on any
        // client_max_window_bits at all, or when server_max_window_bits lies outside 8..15. For
        // example, server_max_window_bits=16 closes the session. Queued messages are cleared first
        // so none are sent before the close.
        if (
            unexpectedValue
            || clientMaxWindowBits != null
            || serverMaxWindowBits != null && !IntRange(8, 15).contains(serverMaxWindowBits)
        ) {
            val webSocket = primary as WebSocketSession
            synchronized(webSocket) {
                webSocket.messageQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        // The session name, and from it the ping task name, uses the redacted request URL.
        val name = ClientInfo.clientName + " WebSocket " + (secondary as Request).url.redact()
        val webSocket = primary as WebSocketSession
        val clientSendingExtension = webSocket.extensions!!
        // Streams, writer, writer task and ping schedule are set under the session lock, so other
        // locked users of the session see them together.
        synchronized(webSocket) {
            webSocket.name = name
            webSocket.streams = streams
            webSocket.writer = FrameWriter(
                streams.sink,
                webSocket.random,
                clientSendingExtension.perMessageDeflate,
                clientSendingExtension.clientNoContextTakeover,
                webSocket.minimumDeflateSize)
            webSocket.writerTask = QueuedWriter(webSocket)
            val pingInterval = webSocket.pingIntervalMillis
            // An interval of 0 disables pings. Otherwise the interval is converted to nanoseconds
            // and also used as the first delay; for example, 30000 ms becomes 30000000000 ns.
            if (pingInterval != 0L) {
                val toNanos = TimeUnit.MILLISECONDS.toNanos(pingInterval)
                val taskRunner: TaskScheduler = webSocket.taskQueue
                val pingTaskName = "$name ping"
                val pingBlock = androidx.compose.foundation.text.input.a_2(3, toNanos, webSocket)
                taskRunner.schedule(BlockTask(pingTaskName, pingBlock), toNanos)
            }
            // Messages queued before the connection opened are flushed by scheduling the writer.
            if (!webSocket.messageQueue.isEmpty()) {
                webSocket.scheduleWriter()
            }
        }
        // The reader inflates with the server's no-context-takeover setting, while the writer
        // above uses the client's.
        webSocket.reader = FrameReader(
            streams.source,
            webSocket,
            clientSendingExtension.perMessageDeflate,
            clientSendingExtension.serverNoContextTakeover)

        val listenerSocket = primary as WebSocketSession
        try {
            listenerSocket.listener.onOpen(listenerSocket, response)
            // A close code of -1 means no close frame yet, so frames are read until one arrives.
            // Any exception fails the session, and finishReading always runs afterwards.
            while (listenerSocket.receivedCloseCode == -1) {
                listenerSocket.reader!!.readNextFrame()
            }
        } catch (e: Exception) {
            WebSocketSession.failWithDefaults(listenerSocket, e, null, 6)
        } finally {
            listenerSocket.finishReading()
        }
    }

    /**
     * primary is read as an app id. The registered base retry time in seconds is returned in
     * milliseconds, for example 30 gives 30000. Without an id or a config the default is 15000.
     */
    fun getRetryIntervalMillis(): Long {
        val app_id = primary as String?
        if (!TextUtils.isEmpty(app_id)) {
            val npth = MonitorRegistry.configs[app_id!!] as MonitorConfig?
            if (npth != null) {
                return ((MonitorRegistry.configs[app_id] as MonitorConfig).reportFailRepeatBaseTime() * 1000).toLong()
            }
        }
        return 15000L
    }

    /**
     * When neither a callback.json file nor an in-memory JSON in primary exists, only storage and
     * has_callback "false" are added and total_cost is skipped. Otherwise the in-memory JSON takes
     * precedence over the file and is merged into the body.
     */
    fun fillCallbackInfo(jsonBuilder: CrashBody) {
        val filePrimary = File((secondary as DataHolder).third as File?, "callback.json")
        if (!filePrimary.exists() && primary as JSONObject? == null) {
            CrashBody.putStorage(jsonBuilder.json, r.b())
            jsonBuilder.addFilter("has_callback", "false")
            return
        }

        try {
            var callbackJsonObj = primary as JSONObject?
            if (callbackJsonObj == null) {
                callbackJsonObj = JSONObject(Utils.readFile(filePrimary.absolutePath))
            }
            CrashBody.mergeJson(jsonBuilder.json, callbackJsonObj)
            jsonBuilder.addFilter("has_callback", "true")
            // Storage info is added only if the merged callback did not bring its own.
            if (jsonBuilder.json.opt("storage") == null) {
                CrashBody.putStorage(jsonBuilder.json, r.b())
            }
            CrashLogger.fillCustomData(jsonBuilder, jsonBuilder.getFilterJson(), CrashType.NATIVE)
        } catch (t: Throwable) {
            CrashLogger.log("NPTH_CATCH", t)
        }
        // total_cost is java_end minus crash_time, or -1 if either is missing. The filter uses
        // whole seconds by integer division: crash_time 1000 and java_end 4500 give "3500" and
        // "3", and -1 gives "0".
        val crashTime = jsonBuilder.json.optLong("crash_time", -1L)
        val javaEndTime = jsonBuilder.json.optLong("java_end", -1L)
        val cost = if (javaEndTime == -1L || crashTime == -1L) {
            -1L
        } else {
            javaEndTime - crashTime
        }
        try {
            jsonBuilder.putCustom("total_cost", cost.toString())
            jsonBuilder.addFilter("total_cost", (cost / 1000).toString())
        } catch (t: Throwable) {
        }
    }

    /**
     * Requires a custom report host. Keeps only the path of the first report URL and prefixes
     * https and that host, dropping the URL's query. Returns null for no host, no URLs or an
     * unparsable URL.
     */
    fun buildReportUrl(): String? {
        val report_custom_url = secondary as ReportOptions
        if (!TextUtils.isEmpty(report_custom_url.reportHost)) {
            val reportUrls = getReportUrls()
            if (reportUrls != null && reportUrls.size > 0) {
                val reportUrl = reportUrls[0] as String?
                try {
                    return "https://" + report_custom_url.reportHost + URL(reportUrl).path
                } catch (ignored: Throwable) {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Starts from javastack.txt, read as text. It appends a synthetic cause from abortmsg.txt only
     * when the file's first line has the expected FATAL prefix and marker. java_data is stored
     * only when the combined text is non-empty.
     */
    fun fillJavaStack(jsonBuilder: CrashBody) {
        val javastackFile = File((secondary as DataHolder).third as File?, "javastack.txt")

        var finalStackContent = ""
        if (javastackFile.exists()) {
            try {
                finalStackContent = TextFiles.readText(javastackFile.absolutePath)
            } catch (t: Throwable) {
                CrashLogger.log("NPTH_CATCH", t)
                finalStackContent = ""
            }
        }
        val abortmsgFile = File((secondary as DataHolder).third as File?, "abortmsg.txt")
        if (abortmsgFile.exists()) {
            var br: BufferedReader? = null
            var abortmsgStackContent = ""
            try {
                br = BufferedReader(FileReader(abortmsgFile))
                val line = br.readLine()
                // Only the first line is tested. If it does not match, nothing from abortmsg.txt
                // is used as stack.
                if (line != null && line.startsWith("[FATAL:jni_android.cc") && line.contains("Please include Java exception stack in crash report ttwebview:")) {
                    val stack = StringBuilder()
                    val posMsg = line.indexOf(" ttwebview:")
                    stack.append("Caused by: ").append("Please include Java exception stack in crash report").append("\n")
                    // The first stack line is whatever follows the marker on that line, and every
                    // later line of the file is appended verbatim.
                    var l: String? = line.substring(posMsg + " ttwebview:".length)
                    do {
                        stack.append(l).append("\n")
                        l = br.readLine()
                    } while (l != null)
                    abortmsgStackContent = stack.toString()
                }
            } catch (t: Throwable) {
                CrashLogger.log("NPTH_CATCH", t)
            } finally {
                IoUtils.closeQuietly(br)
            }
            if (finalStackContent.isNotEmpty()) {
                finalStackContent = "$finalStackContent\n$abortmsgStackContent"
            } else {
                finalStackContent = abortmsgStackContent
            }
        }
        try {
            if (finalStackContent.isNotEmpty()) {
                jsonBuilder.put("java_data", finalStackContent)
            }
        } catch (t: Throwable) {
            CrashLogger.log("NPTH_CATCH", t)
        }
    }

    /**
     * Splits flog.txt into a native_log array of lines. A missing file adds nothing, and a null
     * read gives an empty array.
     */
    fun fillNativeLog(jsonBuilder: CrashBody) {
        val nativeLogFile = File((secondary as DataHolder).third as File?, "flog.txt")
        if (!nativeLogFile.exists())
            return
        try {
            val logcatContent = Utils.readFile(nativeLogFile.absolutePath)
            val logcatArray = JSONArray()
            if (logcatContent != null) {
                for (oneLine in Pattern.compile("\n").split(logcatContent)) {
                    logcatArray.put(oneLine)
                }
            }
            jsonBuilder.put("native_log", logcatArray)
        } catch (t: Throwable) {
            CrashLogger.log("NPTH_CATCH", t)
        }
    }

    /**
     * Reads logcat.txt from the native directory. If it is missing, NativeImpl.e is first called
     * with its path and the configured dump count and level. Only lines whose leading characters
     * contain the crashing pid padded with spaces are kept; for pid "1234" a line must contain "
     * 1234 " near its start. Read errors are ignored, and "logcat" is always set, possibly empty.
     */
    fun fillLogcat(jsonBuilder: CrashBody) {
        val logcatFile = File(
            NpthHelpers.getNativeDir(h.a, ((secondary as DataHolder).third as File).name),
            "logcat.txt")
        if (!logcatFile.exists()) {
            val configManager: ConfigManager = h.g
            NativeImpl.e(logcatFile.absolutePath, configManager.logcatDumpCount.toString(), configManager.logcatLevel.toString())
        }
        val logcatArray = JSONArray()
        val pid = " ${(((secondary as DataHolder).second as ValueHolder).value as HashMap<*, *>)["pid"] as String?} "
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(logcatFile))
            // Only the last 512000 bytes are scanned.
            if (logcatFile.length() > 512000L) {
                // Skipping can land mid-line; that partial first line is tested like any other.
                reader.skip(logcatFile.length() - 512000L)
            }
            do {
                val l = reader.readLine() ?: break
                if ((if (l.length > 32) l.substring(0, 31) else l).contains(pid)) {
                    logcatArray.put(l)
                }
            } while (true)
        } catch (ignored: Throwable) {
        } finally {
            IoUtils.closeQuietly(reader)
        }
        jsonBuilder.put("logcat", logcatArray)
    }

    /**
     * Kind 13 uses a ClassValueMap of soft references and rebuilds through SerializerTask when the
     * reference was cleared. Other kinds use a ConcurrentHashMap. putIfAbsent lets racing callers
     * agree on the first stored entry even if the factory function ran more than once.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializerFor(type: KClass<*>): KSerializer<*>? {
        return when (kind) {
            13 -> {
                val cachedServiceHolder = (secondary as ClassValueMap).get(KClassMapping.javaClassOf(type)) as SoftCacheEntry
                val cached = cachedServiceHolder.ref.get()
                ((if (cached == null) cachedServiceHolder.getOrSet(SerializerTask(this, type)) else cached) as CacheEntry).serializer
            }
            else -> {
                val secondaryMap = secondary as ConcurrentHashMap<Any, Any>
                val javaClass = KClassMapping.javaClassOf(type)
                var entry = secondaryMap[javaClass]
                if (entry == null) {
                    entry = CacheEntry((primary as Function1<KClass<*>, KSerializer<*>>).invoke(type))
                    val previous = secondaryMap.putIfAbsent(javaClass, entry)
                    if (previous != null) {
                        entry = previous
                    }
                }
                (entry as CacheEntry).serializer
            }
        }
    }

    /**
     * Does nothing when secondary or its metadata map is null. Each present key is copied. Numbers
     * go through Long.decode, so "0x10" becomes 16 and "010" becomes 8. A bad number is logged and
     * skipped, and "data" receives the signal line, which may be null.
     */
    fun fillProcessInfo(jsonBuilder: CrashBody) {
        val holder = secondary as DataHolder?
        val detailInfo = if (holder != null) {
            (holder.second as ValueHolder).value as HashMap<*, *>?
        } else {
            null
        }

        if (detailInfo != null) {
            with(jsonBuilder) {
                (detailInfo["process_name"] as String?)?.let { put("process_name", it) }
                (detailInfo["start_time"] as String?)?.let {
                    try {
                        setStartTime(java.lang.Long.decode(it))
                    } catch (t: Throwable) {
                        CrashLogger.log("NPTH_CATCH", t)
                    }
                }
                (detailInfo["pid"] as String?)?.let {
                    try {
                        put("pid", java.lang.Long.decode(it))
                    } catch (t: Throwable) {
                        CrashLogger.log("NPTH_CATCH", t)
                    }
                }
                (detailInfo["crash_thread_name"] as String?)?.let { put("crash_thread_name", it) }

                (detailInfo["crash_time"] as String?)?.let {
                    try {
                        put("crash_time", java.lang.Long.decode(it))
                    } catch (t: Throwable) {
                        CrashLogger.log("NPTH_CATCH", t)
                    }
                }
                put("data", getSignalName())
            }
        }
    }

    /**
     * True when the crash directory passes Utils.isUsableDir.
     */
    fun hasCrashDir(): Boolean {
        return Utils.isUsableDir((secondary as DataHolder).third as File?)
    }

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: NativeCrashReporter? = null

        /**
         * Null until isRooted first finishes. Racing first calls may each scan the paths, but they
         * store the same result.
         */
        @JvmField
        var rootCache: Boolean? = null

        @JvmStatic
        fun getInstance(): NativeCrashReporter {
            if (NativeCrashReporter.instance == null) {
                synchronized(NativeCrashReporter::class.java) {
                    if (NativeCrashReporter.instance == null) {
                        NativeCrashReporter.instance = NativeCrashReporter(0)
                    }
                }
            }
            return instance!!
        }

        // Looks for an su binary in the usual locations; the result is cached.
        @JvmStatic
        fun isRooted(): Boolean {
            val cached = rootCache
            if (cached != null) {
                return cached
            }
            val rootPaths = arrayOf(
                    "/data/local/su", "/data/local/bin/su",
                    "/data/local/xbin/su", "/system/xbin/su",
                    "/system/bin/su", "/system/bin/.ext/su",
                    "/system/bin/failsafe/su", "/system/sd/xbin/su",
                    "/system/usr/we-need-root/su",
                    "/sbin/su", "/su/bin/su"
            )
            for (path in rootPaths) {
                try {
                    // An error on one path is logged and the scan continues with the next path.
                    if (File(path).exists()) {
                        rootCache = true
                        return true
                    }
                } catch (t4: Throwable) {
                    CrashLogger.log("NPTH_CATCH", t4)
                }
            }
            rootCache = false
            return false
        }
    }

    /**
     * Returns null unless the service is present and the SHA1 of the app's first signing
     * certificate can be computed. Flag 64 asks PackageManager for signatures. It then sends the
     * package name, that digest and "OUID" in one transaction and returns the reply string.
     */
    @Throws(RemoteException::class)
    override fun invokeRemote(service: Any?): Any? {
        val context = primary as Context?
        val iOpenID = service as OpenIdService?

        var ouid: String? = null
        if (iOpenID != null) {
            val signatures: Array<Signature>? = try {
                val info: PackageInfo? = PackageUtil.getPackageInfo(context, context!!.packageName, 64)
                info?.signatures
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            var signature: String? = null
            if (signatures != null && signatures.isNotEmpty()) {
                val bytes = signatures[0].toByteArray()
                try {
                    val digest: MessageDigest? = MessageDigest.getInstance("SHA1")
                    if (digest != null) {
                        val hash = digest.digest(bytes)
                        val builder = StringBuilder()
                        for (b in hash) {
                            // Each byte becomes two lowercase hex digits. Masking and OR-ing 0x100
                            // always gives three digits, and the leading '1' is dropped; for
                            // example, byte 0x0a becomes "10a" and then "0a".
                            builder.append(Integer.toHexString(b.toInt() and 0xff or 0x100).substring(1, 3))
                        }
                        signature = builder.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    signature = null
                }
            }
            if (!TextUtils.isEmpty(signature)) {
                val packageName = context!!.packageName
                val proxy = iOpenID as OpenIdProxy
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID")
                    obtain.writeString(packageName)
                    obtain.writeString(signature)
                    obtain.writeString("OUID")
                    proxy.remote.transact(1, obtain, obtain2, 0)
                    // readException rethrows a remote failure before the result is read. Both
                    // parcels are recycled even when transact throws.
                    obtain2.readException()
                    ouid = obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
        }

        return ouid
    }

    /**
     * A null binder gives null. A same-process binder whose local interface is an OpenIdService is
     * returned directly; otherwise the binder is wrapped in a new OpenIdProxy.
     */
    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val local: IInterface? = binder.queryLocalInterface("com.heytap.openid.IOpenID")
        if (local != null && local is OpenIdService) {
            return local
        }
        val proxy = OpenIdProxy()
        proxy.remote = binder
        return proxy
    }
}
