/*
 * Produces a per-process device UUID and reads OAID values from system settings, a content
 * provider and vendor Binder services. The same class also implements several callback roles. The
 * int mType, fixed at construction, chooses the branch that asInterface, invokeRemote, matches and
 * createContainer take. The Context constructor resolves the static sUuid once and persists it,
 * and getDeviceId caches its string form. For vendor IDs, asInterface wraps an IBinder in a proxy
 * of the matching type, and invokeRemote then runs the raw transactions on that proxy, so both
 * must be called on instances with the same mType. Companion helpers turn config into
 * crash-protection rules, upload a protection crash event and encode OkHttp protocol lists.
 */
package deviceid2

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Message
import android.os.Parcel
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binder.ServiceCall
import com.apm.insight.CrashType
import com.apm.insight.MonitorCrash
import com.apm.insight.entity.Header
import com.apm.insight.log.ILog
import com.apm.insight.log.VLog
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import common.CallbackMatcher
import app.telemetry.FileUtils
import common.TelemetryIdSource
import crash.ConfigStore
import crash.DefaultSpeedCallback
import crash.ProtectorModule
import crash.TaskExecutor
import defend.CrashDataCallback
import defend.ProtectorRule
import device.ids.IdProbe
import device.ids.OaidProvider
import deviceids.OaidResult
import device.ids.RemoteIdService
import env.EventEnricher
import event.CrashEvent
import event.EventUtils
import extras.ExtraSource
import handler.TimeoutHolder
import json.JsonUtils
import logger.LoggerImpl
import marker.MarkerSource
import meta.MetaTags
import oaid.IdResult
import openid.DidService
import openid.DidStub
import openid.OpenDeviceConnector
import openid.OpenDeviceIdService
import openid.OpenDeviceIdStub
import openid.OpenIdConnector2
import pkginfo.PackageInfoCache
import player.PlayerOverlay
import player.SpeedBtnUpdate
import popup.LongSpeedPopupRecomposer
import report.HeaderFiller
import support.ReportSource
import support.TaskManager
import time.TimeSource
import time.Timestamp
import upload.JsonTask
import upload.UploadManager
import vendorids.AsusIdHolder
import vendorids.AsusIdService
import vendorids.AsusIdStub
import vendorids.SamsungIdHolder
import vendorids.SamsungIdService
import vendorids.SamsungIdStub
import vendorids.ZuiIdHolder
import vendorids.ZuiIdService
import vendorids.ZuiIdStub
import java.io.File
import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.Enumeration
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.UUID
import okhttp3.Protocol
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * One class serving many roles. Only the Context constructor touches the shared UUID. The Int
 * constructor just records mType for the dispatching methods.
 */
class DeviceIdProvider : TelemetryIdSource, SpeedBtnUpdate, RemoteIdService, OaidProvider, com.apm.insight.d_2,
    com.apm.insight.e, DefaultSpeedCallback, CallbackMatcher, ExtraSource, NativeExpressMediaListener,
    LongSpeedPopupRecomposer, MarkerSource, ReportSource, TimeSource {
    companion object {
        /**
         * Shared probe consulted by isSupported. Its check result is cast to Boolean.
         */
        @JvmField
        val sLazyCache = IdProbe(2)

        /**
         * String form of sUuid, filled lazily by getDeviceId. It stays empty until a UUID exists.
         */
        @JvmField
        var cachedDeviceId: String = ""

        @Volatile
        @JvmField
        var sUuid: UUID? = null

        @JvmStatic
        @Synchronized
        fun getDeviceId(context: Context): String {
            if (TextUtils.isEmpty(cachedDeviceId)) {
                // cachedDeviceId 为空则重新获取
                DeviceIdProvider(context)

                val uuid: UUID? = sUuid
                // If every derivation step failed, sUuid is still null, so the cache stays empty
                // and a later call tries again.
                if (uuid != null) {
                    cachedDeviceId = uuid.toString()
                }
            }

            return cachedDeviceId
        }

        /**
         * Builds ProtectorRule objects from the protector_module.metas array of the stored config.
         * If reading the config throws or yields nothing, an empty list is returned.
         */
        @JvmStatic
        fun getProtectorMetas(): ArrayList<Any> {
            val arrayList = ArrayList<Any>()

            val isModuleOpen: Int = ProtectorModule.flag
            val metaArray: JSONArray? =
                try {
                    val config: JSONObject? =
                        (ConfigStore.configs.get(EventUtils.keyOf(com.apm.insight.g.b_3)) as ConfigStore).json

                    if (config != null) {
                        JsonUtils.getArray(config, "protector_module", "metas")
                    } else {
                        null
                    }
                } catch (th: Throwable) {
                    null
                }

            if (metaArray != null) {
                var i = 0

                try {
                    while (i < metaArray.length()) {
                        // An element that is not an object makes this non-null assignment throw,
                        // which ends the loop through the outer catch. Rules parsed before that
                        // element are kept.
                        val obj: JSONObject = metaArray.optJSONObject(i)
                        val rule = ProtectorRule()
                        val newClazzName: String = obj.optString("clazzName")

                        // A lone "-" stands for an empty value; for example, {"clazzName":"-"}
                        // gives clazzName "". Missing keys also give "" through optString.
                        // methodName below follows the same rule.
                        if (TextUtils.equals("-", newClazzName)) {
                            rule.clazzName = ""
                        } else {
                            rule.clazzName = newClazzName
                        }

                        rule.ruleId = obj.optString("rule_id")
                        rule.throwableClassName = obj.optString("throwableClassName")

                        val poseMethodReplacement: String = obj.optString("methodName")

                        if (TextUtils.equals("-", poseMethodReplacement)) {
                            rule.methodName = ""
                        } else {
                            rule.methodName = poseMethodReplacement
                        }

                        rule.threadName = obj.optString("threadName")
                        rule.processName = obj.optString("processName")
                        rule.detailMessage = obj.optString("detailMessage")
                        arrayList.add(rule)
                        i++
                    }
                } catch (th: Throwable) {
                }
            }

            return arrayList
        }

        /**
         * Assembles a PORTRAIT crash event from the rule, throwable and thread. It adds the header
         * and the crash_defend fields, posts the JSON for upload and tags the monitor.
         */
        @JvmStatic
        fun reportPortraitCrash(
            throwable: Throwable,
            thread: Thread,
            metas: ProtectorRule,
            crashMd5: String,
            crashUuid: String
        ) {
            val taskManager: TaskManager = TaskManager.crashAssembler()
            val type: CrashType = CrashType.PORTRAIT
            val event: CrashEvent = taskManager.assemble(type, CrashDataCallback(0, metas, throwable, thread))
            val appContext = com.apm.insight.h.a
            val header: Header = Header.a()
            header.j()
            header.k()
            header.h()
            Header.addRuntimeHeader(header.a)
            Header.f(header)
            HeaderFiller.apply(event, header, type)
            val payload: JSONObject = JSONObject()

            // Puts run in order, and a throw skips the rest. If it happens before "data" is added,
            // the payload stays empty.
            try {
                event.put("event_type", "crash_defend")
                event.put("crash_md5", crashMd5)
                event.put("crash_uuid", crashUuid)
                EventEnricher.enrich(com.apm.insight.h.a, event.json)
                payload.put("data", event.json)
                payload.put("header", header.a)
            } catch (th: Throwable) {
            }

            UploadManager.getInstance()

            // An empty payload means even the "data" put failed, so nothing is posted.
            if (payload.length() != 0) {
                TaskExecutor.getInstance().post(JsonTask(payload, 1))
            }

            // The tag is added only when a monitor instance exists.
            val monitorCrash: MonitorCrash? = com.apm.insight.g.b_3
            if (monitorCrash != null) {
                monitorCrash.addTags("crash_after_portrait", "true")
            }
        }

        /**
         * Drops HTTP_1_0 and keeps the rest in their order as strings. For example, [HTTP_1_0,
         * HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
         */
        @JvmStatic
        fun convertProtocols(protocols: List<Protocol>): ArrayList<String> {
            val list: MutableList<Protocol> = mutableListOf()

            for (res in protocols) {
                if (res === Protocol.HTTP_1_0) {
                } else {
                    list.add(res)
                }
            }

            val arrayList: ArrayList<String> = ArrayList<String>(list.size)

            for (protocol in list) {
                arrayList.add(protocol.toString())
            }

            return arrayList
        }

        /**
         * For [HTTP_1_1, HTTP_2], the result is the byte 8, the eight bytes of http/1.1, the byte
         * 2, then h2: 12 bytes in all. The length uses the char count, which equals the byte count
         * for these ASCII names.
         */
        @JvmStatic
        fun protocolsToBytes(protocols: List<Protocol>): ByteArray {
            val buffer: Buffer = Buffer()

            // Each protocol name is prefixed with its length
            for (str in convertProtocols(protocols)) {
                buffer.writeByte(str.length)
                buffer.writeUtf8(str)
            }

            return buffer.readByteArray()
        }
    }

    /**
     * Branch selector for the multi-role methods. It is 0 for instances made from a Context.
     */
    val mType: Int

    /**
     * Resolves sUuid once per process with double-checked locking. A UUID saved in the storage
     * uuid file wins; otherwise one is derived from android_id, or made at random when that is
     * unavailable. A newly made UUID is written back so later processes read the same value.
     */
    constructor(context: Context) {
        mType = 0

        if (sUuid == null) {
            synchronized(DeviceIdProvider::class.java) {
                if (sUuid == null) {
                    val store: TaskManager = TaskManager.storage()
                    var savedUuid: String? = null

                    try {
                        // A failed read is swallowed and leaves savedUuid null, which leads to
                        // deriving a new UUID.
                        savedUuid = FileUtils.readFile((store.uuidFile as File).absolutePath)
                    } catch (th: Throwable) {
                    }

                    if (savedUuid != null) {
                        sUuid = UUID.fromString(savedUuid)
                    } else {
                        var androidId: String? = null

                        try {
                            androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (th: Throwable) {
                        }

                        try {
                            // nameUUIDFromBytes gives a name-based MD5 UUID, so the same
                            // android_id always maps to the same UUID, even if the file is lost.
                            sUuid = if (androidId != null) {
                                val bytes: ByteArray = androidId.toByteArray(Charsets.UTF_8)
                                UUID.nameUUIDFromBytes(bytes)
                            } else {
                                UUID.randomUUID()
                            }
                        } catch (th: Throwable) {
                        }

                        try {
                            val uuidStore: TaskManager = TaskManager.storage()
                            val uuidText: String = sUuid!!.toString()
                            FileUtils.writeFile(uuidText, uuidStore.uuidFile as File, false)
                        } catch (th: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Only sets the role. It leaves sUuid untouched.
     */
    constructor(mType: Int) {
        this.mType = mType
    }

    /**
     * Checks system settings first and falls back to the service named by the intent. When neither
     * yields an id, the result has no OAID and a timestamp of 0.
     */
    override fun fetchOaid(context: Context): IdResult {
        val idResult: OaidResult = OaidResult()
        idResult.timestamp = 0L

        try {
            val oaid: String? = Settings.Global.getString(context.contentResolver, "pps_oaid")
            val trackLimit: String? =
                Settings.Global.getString(context.contentResolver, "pps_track_limit")

            if (!TextUtils.isEmpty(oaid)) {
                idResult.oaid = oaid
                // String?.toBoolean is true only for "true" in any case; null or any other text
                // gives false.
                idResult.limited = trackLimit.toBoolean()
                idResult.timestamp = 202003021704L

                return idResult
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        val intent: Intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
            .setPackage("com.huawei.hwid")

        // A null result leaves the OAID unset and the timestamp at 0.
        val pair: Pair<*, *>? =
            TaskManager(context, intent, ServiceCall(9)).call() as Pair<*, *>?

        if (pair != null) {
            idResult.oaid = pair.first as String?
            idResult.limited = pair.second as Boolean
            var storageStatus: Int

            try {
                val info: PackageInfo? =
                    PackageInfoCache.getPackageInfo2(context, "com.huawei.hwid", 0)
                storageStatus = if (info != null) {
                    info.versionCode
                } else {
                    0
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                storageStatus = 0
            }

            // On this path the timestamp field holds the service package's versionCode, or 0 when
            // the package is missing or the lookup throws.
            idResult.timestamp = storageStatus.toLong()
        }

        return idResult
    }

    /**
     * Follows the Binder asInterface pattern. A local object of the expected type is returned as
     * is; otherwise the binder is wrapped in a proxy whose transactions invokeRemote performs. In
     * every branch, a null binder gives null.
     */
    override fun asInterface(binder: IBinder?): Any? {
        when (mType) {
            7 -> {
                AsusIdStub.flag

                return if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    if (localInterface != null && localInterface is AsusIdHolder) {
                        localInterface
                    } else {
                        val proxy = AsusIdService()
                        proxy.remote = binder

                        proxy
                    }
                }
            }

            9 -> {
                ZuiIdStub.flag

                return if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                    if (localInterface != null && localInterface is ZuiIdHolder) {
                        localInterface
                    } else {
                        val proxy = ZuiIdService()
                        proxy.remote = binder

                        proxy
                    }
                }
            }

            10 -> {
                SamsungIdStub.flag

                return if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                    if (localInterface != null && localInterface is SamsungIdHolder) {
                        localInterface
                    } else {
                        val proxy = SamsungIdService()
                        proxy.remote = binder

                        proxy
                    }
                }
            }

            // Type 15 queries the same descriptor as type 7, but it expects a DidService and wraps
            // the binder in OpenIdConnector2.
            15 -> {
                DidStub.flag

                return if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    if (localInterface != null && localInterface is DidService) {
                        localInterface
                    } else {
                        val proxy = OpenIdConnector2()
                        proxy.remote = binder

                        proxy
                    }
                }
            }

            else -> {
                // Any mType other than 7, 9, 10 and 15 uses the OpenDeviceIdentifierService
                // descriptor.
                OpenDeviceIdStub.flag

                return if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")

                    if (localInterface != null && localInterface is OpenDeviceIdService) {
                        localInterface
                    } else {
                        val proxy = OpenDeviceConnector()
                        proxy.remote = binder

                        proxy
                    }
                }
            }
        }
    }

    /**
     * Asks the identity provider for the id through ContentProviderClient.call. Code 0 gives an
     * IdResult holding the id. Any other code logs the message when present and returns null. A
     * missing provider, a null bundle and any exception also give null.
     */
    override fun getNubiaOaid(context: Context): IdResult? {
        val uri: Uri = Uri.parse("content://cn.nubia.identity/identity")

        try {
            val client: ContentProviderClient? = context.contentResolver.acquireContentProviderClient(uri)

            if (client != null) {
                val bundle: Bundle? = client.call("getOAID", null, null)
                client.close()

                if (bundle != null) {
                    // A missing code defaults to -1 and is treated as a failure.
                    if (bundle.getInt("code", -1) == 0) {
                        val idResult: IdResult = IdResult(0)
                        idResult.oaid = bundle.getString("id")

                        return idResult
                    }

                    val message: String? = bundle.getString("message")

                    if (!TextUtils.isEmpty(message)) {
                        LoggerImpl.getDefault().logMessage(1, null, message)
                    }
                }
            }

            return null
        } catch (e: Exception) {
            LoggerImpl.getDefault().logError(1, e, "getOaid failed")
            return null
        }
    }

    /**
     * Tells whether the matcher carries runnable as its Message callback. Type 14 expects a
     * Message, and other types a TimeoutHolder that holds one. A null matcher or message gives
     * false.
     */
    override fun matches(
        matcher: Any?,
        runnable: Runnable
    ): Boolean {
        when (mType) {
            14 -> {
                val it: Message? = matcher as Message?
                return it != null && runnable == it.callback
            }

            else -> {
                val timeoutHolder: TimeoutHolder? = matcher as TimeoutHolder?
                if (timeoutHolder != null) {
                    val message: Message? = timeoutHolder.message
                    if (message != null && runnable == message.callback) {
                        return true
                    }
                }
                return false
            }
        }
    }

    override fun isAvailable(context: Context): Boolean {
        return false
    }

    /**
     * Builds a rounded, elevated message bubble. It uses the id android.R.id.message, so
     * findViewById can look it up by that id.
     */
    override fun createIdView(context: Context): View {
        val textView: TextView = TextView(context)
        textView.id = android.R.id.message
        textView.gravity = 17
        textView.setTextColor(0xeeffffff.toInt())
        // Every size here goes through TypedValue.applyDimension with the current display metrics,
        // so the pixel values differ between devices.
        textView.setTextSize(
            0,
            TypedValue.applyDimension(
                2,
                14.0f,
                context.resources.displayMetrics
            )
        )
        val horizontalPadding: Int =
            TypedValue.applyDimension(1, 24.0f, context.resources.displayMetrics).toInt()
        val verticalPadding: Int =
            TypedValue.applyDimension(1, 16.0f, context.resources.displayMetrics).toInt()
        // Relative padding gives start and end the same horizontal value, so the bubble looks the
        // same in RTL layouts.
        textView.setPaddingRelative(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        textView.layoutParams = ViewGroup.LayoutParams(-2, -2)

        val drawable: GradientDrawable = GradientDrawable()
        drawable.setColor(-1291845632)
        drawable.cornerRadius = TypedValue.applyDimension(1, 10.0f, context.resources.displayMetrics)
        textView.background = drawable

        // The z value raises the view above siblings in the same parent and sets the depth used
        // for its shadow.
        textView.z = TypedValue.applyDimension(1, 3.0f, context.resources.displayMetrics)

        return textView
    }

    /**
     * True from API level 29 up; level 28 itself gives false.
     */
    override fun isAboveP(context: Context): Boolean {
        return android.os.Build.VERSION.SDK_INT > 28
    }

    /**
     * A null context short-circuits to false; otherwise the shared IdProbe's result decides.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        } else {
            return sLazyCache.check(context) as Boolean
        }
    }

    /**
     * Returns a new object on each call: 3 gives a TreeMap with sorted keys, 4 a PlayerOverlay, 5
     * a LinkedHashSet with insertion order and no duplicates, and any other type a mutable list.
     */
    override fun createContainer(): Any {
        return when (mType) {
            3 -> TreeMap<Any, Any>()
            4 -> PlayerOverlay()
            5 -> LinkedHashSet<Any>()

            else -> mutableListOf<Any>()
        }
    }

    /**
     * Wall-clock time, so consecutive values can jump if the device clock is changed.
     */
    override fun currentTimeStamp(): Timestamp {
        val now = System.currentTimeMillis()

        return Timestamp.fromMillis(now)
    }

    /**
     * All the media listener callbacks are empty, so video events from the ad view are ignored.
     */
    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoComplete(view: NativeExpressADView?) {}

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    /**
     * Flushes the named VLog asynchronously when one exists. Otherwise, if the name equals the
     * value from com.apm.insight.g.j(), the global VLog.flush runs. When the lookup throws, only
     * that fallback is tried, and its own failure is swallowed.
     */
    fun flushLog(name: String) {
        try {
            val instance: ILog? = VLog.getInstance(name)

            if (instance != null) {
                instance.asyncFlush()

                return
            } else if (TextUtils.equals(com.apm.insight.g.j(), name)) {
                VLog.flush()
            }
        } catch (th: Throwable) {
            try {
                if (TextUtils.equals(com.apm.insight.g.j(), name)) {
                    VLog.flush()
                }
            } catch (th2: Throwable) {
            }
        }
    }

    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex.
     * It returns "" when there is no such interface or its address is null or empty.
     * SocketException from the interface listing propagates.
     */
    @Throws(SocketException::class)
    override fun getMacAddress(): String {
        val networkInterfaces: Enumeration<NetworkInterface>? =
            NetworkInterface.getNetworkInterfaces()

        while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
            val networkInterface: NetworkInterface = networkInterfaces.nextElement()

            if ("wlan0" == networkInterface.name) {
                LoggerImpl.getDefault().logTagged(
                    0,
                    MetaTags.TAGS,
                    "[DeviceMeta] Try to get hardware address from " + networkInterface.name + ".",
                    *arrayOfNulls<Any>(0)
                )
                val hardwareAddress: ByteArray? = networkInterface.hardwareAddress

                if (hardwareAddress != null && hardwareAddress.isNotEmpty()) {
                    val sb: StringBuilder = StringBuilder()

                    // %02X on a Byte uses the unsigned value, so byte -1 prints FF. The bytes 0x0A
                    // and -1 build "0A:FF:", and the trailing colon is then dropped.
                    for (b in hardwareAddress) {
                        sb.append(String.format("%02X:", java.lang.Byte.valueOf(b)))
                    }

                    if (sb.isNotEmpty()) {
                        sb.deleteCharAt(sb.length - 1)
                    }

                    return sb.toString()
                }
            } else {
                continue
            }
        }

        return ""
    }

    /**
     * Performs the raw Binder calls on a proxy made by asInterface with the same mType. Each
     * branch writes the descriptor as the interface token and transacts a fixed code.
     * readException turns a remote failure into a thrown exception. Both parcels are recycled in
     * finally, even on a throw.
     */
    @Throws(RemoteException::class)
    override fun invokeRemote(binder: Any?): Any? {
        when (mType) {
            7 -> {
                val holder: AsusIdHolder? = binder as AsusIdHolder?

                return if (holder == null) {
                    null
                } else {
                    val service: AsusIdService = holder as AsusIdService
                    val data: Parcel = Parcel.obtain()
                    val reply: Parcel = Parcel.obtain()

                    try {
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        service.remote.transact(3, data, reply, 0)
                        reply.readException()
                        val readString: String? = reply.readString()

                        readString
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }

            9 -> {
                val holder: ZuiIdHolder? = binder as ZuiIdHolder?

                return if (holder == null) {
                    null
                } else {
                    val service: ZuiIdService = holder as ZuiIdService
                    val data: Parcel = Parcel.obtain()
                    val reply: Parcel = Parcel.obtain()

                    try {
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                        service.remote.transact(1, data, reply, 0)
                        reply.readException()
                        val readString: String? = reply.readString()

                        readString
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }

            10 -> {
                val service: SamsungIdService = binder as SamsungIdService
                val data: Parcel = Parcel.obtain()
                val reply: Parcel = Parcel.obtain()

                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                    service.remote.transact(1, data, reply, 0)
                    reply.readException()

                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            15 -> {
                val holder: DidService? = binder as DidService?

                return if (holder == null) {
                    null
                } else {
                    val service: OpenIdConnector2 = holder as OpenIdConnector2
                    val data: Parcel = Parcel.obtain()
                    val reply: Parcel = Parcel.obtain()

                    try {
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        service.remote.transact(3, data, reply, 0)
                        reply.readException()
                        val readString: String? = reply.readString()

                        readString
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }

            else -> {
                // Returns Pair(id, limited) from two separate transactions on the same remote
                // binder.
                val holder: OpenDeviceIdService? = binder as OpenDeviceIdService?

                return if (holder == null) {
                    null
                } else {
                    val remote: IBinder = (holder as OpenDeviceConnector).remote
                    val data: Parcel = Parcel.obtain()
                    val reply: Parcel = Parcel.obtain()

                    // First call returns the id, second one the limit flag
                    val oaid: String? =
                        try {
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            remote.transact(1, data, reply, 0)
                            reply.readException()
                            reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }

                    // The first pair of parcels was recycled in its finally, so fresh parcels are
                    // obtained for the second call.
                    val limitData: Parcel = Parcel.obtain()
                    val limitReply: Parcel = Parcel.obtain()

                    val limited: Boolean =
                        try {
                            limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            remote.transact(2, limitData, limitReply, 0)
                            limitReply.readException()
                            // Any non-zero int counts as limited.
                            limitReply.readInt() != 0
                        } finally {
                            limitReply.recycle()
                            limitData.recycle()
                        }

                    Pair(oaid, limited)
                }
            }
        }
    }
}
