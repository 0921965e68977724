/*
 * Collects unrelated static helpers exposed to Java through @JvmStatic. They create crash-dump
 * files and hand them to native dump routines, and choose between a plugin callback and a fallback
 * adapter loader. Others build a JSON log header, map Kotlin type descriptions to
 * java.lang.reflect types, draw random numbers over closed ranges and decide HTTP cacheability.
 * The native dump helpers take directories from BaseResult and create each target file before
 * passing its absolute path to a NativeImpl call. buildHeader relies on getMyHeader, which fills
 * sHeader once and reuses it later, with custom parameters added by putCustomParams.
 */
package app.reflect

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.WindowManager
import android.view.WindowMetrics
import app.telemetry.FileUtils
import app.telemetry.SdkUtils
import applog.AppGlobals
import applog.ExtraParamsSource
import com.apm.insight.h
import com.apm.insight.nativecrash.NativeImpl
import com.apm.insight.runtime.ConfigManager
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import crash.BaseResult
import crash.SettingsStore
import kotlin.ranges.LongRange
import kotlinx.serialization.descriptors.SerialDescriptor
import app.splash.OriginLoader
import mapping.ClassMapping
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import params.ExtraParamsHolder
import randomness.RandomSource
import sequences.SequenceUtils
import serialtypes.SerialClassDesc
import serializers.SerialDescriptorWrapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.function.Function
import kotlin.reflect.KClass

/**
 * Helpers for native crash dumps, ad adapter loading, Java reflection types,
 * random ranges, HTTP caching and the app log header.
 */
object AppLogUtils {

    @JvmField
    var unsetValue = -1

    @JvmField
    var defaultText = ""

    /**
     * Dump file names, joined below to the crash base directory or to a per-process directory.
     */
    private val logcatTxtFile = "logcat.txt"
    private val mapsTxtFile = "maps.txt"
    private val fdsTxtFile = "fds.txt"
    private val meminfoTxtFile = "meminfo.txt"
    private val threadsTxtFile = "threads.txt"

    private val traceTxtFile = "anr_trace.txt"

    /**
     * Returns the ANR trace file in the crash base directory; only when it is absent and the
     * setting anr_with_traces_txt equals 1 is /data/anr/traces.txt copied into it line by line.
     * The returned File may still not exist if the setting is off, the source is missing or the
     * copy fails, because IOExceptions are swallowed.
     */
    @JvmStatic
    fun anrTraceFile(): File {
        var file = File(BaseResult.baseDir(h.a), traceTxtFile)
        if (!file.exists()) {
            if (SettingsStore.getInt(
                    "custom_event_settings",
                    "npth_simple_setting",
                    "anr_with_traces_txt"
                ) == 1
            ) {
                val traces_txt = File("/data/anr/traces.txt")
                if (traces_txt.exists()) {
                    // The cap is checked after a line is written, so the copy can pass it by one
                    // line, and it counts characters, not bytes: lines of 600,000 and 500,000
                    // chars are both written, totalling 1,100,000, then the loop stops.
                    val maxLen = 1024 * 1024
                    var reader: BufferedReader? = null
                    var writer: BufferedWriter? = null
                    try {
                        val dir: File = file.getParentFile()
                        dir.mkdirs()
                        reader = BufferedReader(FileReader(traces_txt))
                        writer = BufferedWriter(FileWriter(file))
                        var line: String?
                        var len: Int
                        var totalLen = 0
                        // readLine strips line terminators, so each line is written again followed
                        // by a single newline.
                        while ((reader.readLine().also { line = it }) != null) {
                            len = line!!.length
                            totalLen += len
                            writer!!.write(line)
                            writer.write('\n'.code)
                            if (totalLen >= maxLen) {
                                break
                            }
                        }
                    } catch (e: IOException) {
                    } finally {
                        // Runs even when opening failed, while reader or writer may still be null.
                        SdkUtils.closeQuietly(reader)
                        SdkUtils.closeQuietly(writer)
                    }
                }
            }
        }
        return file
    }

    /**
     * Ensures logcat.txt exists in the process directory and asks NativeImpl.e to fill it, passing
     * the count and level as decimal strings. A file that exists but is empty counts as missing,
     * so the dump is attempted again; a non-empty file is returned untouched.
     */
    @JvmStatic
    fun createLogcatFile(
        dumpCount: Int,
        dumpLogLevel: Int,
        processName: String?
    ): File {
        val file = File(BaseResult.processDir(h.a, processName), logcatTxtFile)
        if (!file.exists() || file.length() <= 0) {
            file.parentFile.mkdirs()
            try {
                // A creation failure is ignored; the native call still receives the path.
                file.createNewFile()
            } catch (e: IOException) {
            }
            NativeImpl.e(file.absolutePath, dumpCount.toString(), dumpLogLevel.toString())
        }
        return file
    }

    /**
     * Writes the logcat dump, then, only when h.w is true, the maps, fds, meminfo and threads
     * dumps, each under the base directory and each handed to its own NativeImpl routine. Any
     * Throwable ends the method silently, so a failure in one step skips every later file.
     */
    @JvmStatic
    fun dumpNativeInfo() {
        try {
            val ci: ConfigManager = h.g
            // The logcat file goes to the directory of the process named by h.g(), while the other
            // four dumps share the base directory.
            createLogcatFile(
                ci.logcatDumpCount,
                ci.logcatLevel,
                h.g()
            )
            if (h.w) {
                val mapsFile = File(BaseResult.baseDir(h.a), mapsTxtFile)
                // Only existence is checked here: unlike the logcat file, an empty maps file is
                // not dumped again; the same holds for the three files below.
                if (!mapsFile.exists()) {
                    val dir: File = mapsFile.getParentFile()
                    dir.mkdirs()
                    try {
                        mapsFile.createNewFile()
                    } catch (e: IOException) {
                    }
                    NativeImpl.t(mapsFile.absolutePath)
                }
                val fdsFile = File(BaseResult.baseDir(h.a), fdsTxtFile)
                if (!fdsFile.exists()) {
                    val dir: File = fdsFile.getParentFile()
                    dir.mkdirs()
                    try {
                        fdsFile.createNewFile()
                    } catch (e: IOException) {
                    }
                    NativeImpl.r(fdsFile.absolutePath)
                }
                val meminfoFile = File(BaseResult.baseDir(h.a), meminfoTxtFile)
                if (!meminfoFile.exists()) {
                    val dir: File = meminfoFile.getParentFile()
                    dir.mkdirs()
                    try {
                        meminfoFile.createNewFile()
                    } catch (e: IOException) {
                    }
                    NativeImpl.p(meminfoFile.absolutePath)
                }
                val thdsFile = File(BaseResult.baseDir(h.a), threadsTxtFile)
                if (!thdsFile.exists()) {
                    val dir: File = thdsFile.getParentFile()
                    dir.mkdirs()
                    try {
                        thdsFile.createNewFile()
                    } catch (e: IOException) {
                    }
                    NativeImpl.u(thdsFile.absolutePath)
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Hands a parameter SparseArray to callBack when the slot's load_type extra equals the plugin
     * load type compared below; otherwise, or when callBack is null, it calls
     * adapterLoader.useOriginLoader(). On every call FileUtils.loadCanLog is also set from the
     * load_can_log extra.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadPluginAdapter(
        context: Context?,
        adSlotValue: MediationAdSlotValueSet?,
        callBack: Function<SparseArray<Any?>, Any?>?,
        viewVoidFunc: AdnAdapterBaseFunction?,
        adapterLoader: OriginLoader
    ) {
        val loadType: String?
        if (adSlotValue != null && adSlotValue.extraObject != null) {
            // A missing load_type key yields null, which TextUtils.equals treats as unequal to the
            // plugin string.
            loadType = (adSlotValue.extraObject["load_type"] as String?)
        } else {
            loadType = ""
        }
        val pluginLoadType =
            TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2")

        var handle = pluginLoadType && (callBack != null)
        var isCallBack = false
        val canLog =
            if ((adSlotValue != null) && (adSlotValue.extraObject != null)) adSlotValue.extraObject["load_can_log"] else false
        // Only a Boolean true enables logging; a missing key, a non-Boolean value or a missing
        // slot or extra object all give false.
        FileUtils.loadCanLog =
            (canLog != null) && (canLog is Boolean) && canLog

        if (handle) {
            if (callBack != null) {

                // 准备插件参数
                val pluginMap = SparseArray<Any?>()
                pluginMap.put(-99999987, 20000)
                pluginMap.put(-99999985, null)

                // 广点通的viewVoidFunction需要兼容两种情况：包装类传递其bridge，否则直接传递
                if (viewVoidFunc is AdnAdapterBridgeWrapper) {
                    (pluginMap.put(10010, viewVoidFunc.bridge))
                } else {
                    (pluginMap.put(10010, viewVoidFunc))
                }
                (pluginMap.put(10011, "gdt"))
                (pluginMap.put(10000, context))
                // isCallBack is set only after apply returns; if apply throws, the exception
                // propagates and the fallback below is not reached.
                callBack.apply(pluginMap)
                isCallBack = true
            }
        }
        // The fallback runs exactly when the plugin callback was not invoked.
        if (!handle || !isCallBack) {
            adapterLoader.useOriginLoader()
        }
    }

    @Volatile
    @JvmField
    var sHeader: JSONObject? = null

    /**
     * Assembles the log envelope: a fixed magic_tag, the cached header, local_time in whole
     * seconds, and a one-element launch array with a millisecond timestamp, a fresh random
     * session_id and the same instant formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
     * The two clock reads are separate, so local_time and local_time_ms can differ slightly.
     */
    @JvmStatic
    fun buildHeader(extraParams: Map<String, Any>?): JSONObject {
        val data = JSONObject()
        data.put("magic_tag", "ss_app_log")

        // header
        val header = getMyHeader(extraParams)
        // Integer division truncates, e.g. 12,999 ms becomes 12 s.
        val currentTime = System.currentTimeMillis() / 1000
        data.put("header", header)
        data.put("local_time", currentTime)

        // launch
        val launchs = JSONArray()
        val launch = JSONObject()
        val currentTimeMillis = System.currentTimeMillis()
        launch.put("local_time_ms", currentTimeMillis)
        launch.put("tea_event_index", 10001)
        launch.put("session_id", UUID.randomUUID().toString())
        launch.put("datetime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(currentTimeMillis)))
        launchs.put(launch)
        data.put("launch", launchs)
        return data
    }

    /**
     * Builds the device and app header on the first call and caches it in sHeader; later calls
     * ignore extraParams and return the cached object. Because sHeader is assigned before the
     * fields are filled, an exception caught below leaves the fields written so far in the cached
     * header.
     */
    private fun getMyHeader(extraParams: Map<String, Any>?): JSONObject? {
        if (sHeader == null) {
            val context = AppGlobals.context
            try {
                val o = JSONObject()
                sHeader = o
                o.put("os", "Android")
                o.put("platform", "Android")
                o.put("sdk_lib", "Android")
                val sysVersion = Build.VERSION.RELEASE
                // A release string without a dot gets ".0" appended, so "11" becomes "11.0" while
                // "8.1.0" is kept.
                o.put(
                    "os_version",
                    if (!sysVersion.contains(".")) "${sysVersion}.0" else sysVersion
                )
                o.put("os_api", Build.VERSION.SDK_INT)
                o.put("use_apm_sdk", "1")
                o.put("sdk_version", 137)
                o.put("sdk_version_code", 137)
                o.put("sdk_version_name", "0.0.1-alpha.17-cloud")

                var model = Build.MODEL
                val brand = Build.BRAND
                // Prefixes the brand unless the model already contains it: brand "Acme" and model
                // "X1" give "Acme X1", while model "Acme X1" stays. A null model takes the brand.
                if (null == model) {
                    model = brand
                } else if (null != brand && !model.contains(brand)) {
                    model = "$brand $model"
                }
                o.put("device_model", model)
                o.put("device_brand", brand)
                o.put("device_manufacturer", Build.MANUFACTURER)

                // A null extraParams throws here and the catch swallows it, leaving the header
                // without app fields; a missing aid becomes the string "null" through the
                // concatenation.
                o.put("aid", "" + extraParams!!["aid"])
                o.put("app_version", extraParams["app_version"])
                o.put("version_code", extraParams["version_code"])
                o.put("update_version_code", extraParams["update_version_code"])
                o.put("manifest_version_code", extraParams["version_code"])
                o.put("channel", extraParams["channel"])
                o.put("bd_did", AppGlobals.deviceIds().bdDid())
                o.put("package", context.packageName)

                // display_name
                val appinfo: ApplicationInfo = context.applicationInfo
                // ApplicationInfo.name holds the manifest's Application class name and may be
                // null; JSONObject.put with a null value removes the key instead of storing it.
                val label: String? = appinfo.name
                o.put("display_name", label)
                putCustomParams(o)
            } catch (e: Exception) {

            }
        }
        return sHeader
    }

    /// 增加自定义信息的组装
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun putCustomParams(header: JSONObject?) {
        // Copies the global extra parameters into a "custom" object on header, fetching them from
        // their source on first use and caching the map in extraParams.params. Entries with an
        // empty key or a null value are dropped; if none remain, an empty custom object is still
        // added.
        val extraParams: ExtraParamsHolder? = AppGlobals.extraParams
        if (extraParams == null || header == null) {
            return
        }
        /// cache the data
        if ((extraParams.params as Map<*, *>?) == null) {
            // This cast sits outside the try below, so a ClassCastException propagates to the
            // caller.
            extraParams.params = (extraParams.source as ExtraParamsSource).fetch()
        }
        val kv = extraParams.params as Map<String, Any?>?
        if (kv == null) {
            return
        }
        try {
            val custom = JSONObject()
            for (k in kv.keys) {
                if (TextUtils.isEmpty(k)) {
                    continue
                }
                val v = kv[k]
                if (v == null) {
                    continue
                }

                // JSONObject.put throws for NaN or infinite numbers; the catch then drops the
                // whole custom object, not just that entry.
                custom.put(k, v)

            }
            header.put("custom", custom)
        } catch (t: Exception) {

        }
    }

    /**
     * Unwraps SerialDescriptorWrapper layers recursively until a SerialClassDesc supplies its
     * KClass; any other descriptor kind yields null.
     */
    @JvmStatic
    fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? {
        return when (descriptor) {
            is SerialClassDesc -> descriptor.kClass
            is SerialDescriptorWrapper -> capturedKClass(descriptor.original)
            else -> null
        }
    }

    /** Returns the last element of the progression from [start] towards [end] with the given [step]. */
    @JvmStatic
    fun lastElementInProgression(start: Int, end: Int, step: Int): Int {
        when {
            // For a positive step, end minus its offset from the start's residue: start 1, end 10,
            // step 4 gives mod(10,4)=2, mod(1,4)=1, difference 1, result 9, matching 1, 5, 9. When
            // start >= end, end is returned as is.
            step > 0 -> return if (start >= end) end else end - differenceModulo(end, start, step)
            // A negative step mirrors this: start 10, end 1, step -4 gives differenceModulo(10, 1,
            // 4) = mod(2 - 1, 4) = 1, so 1 + 1 = 2, matching 10, 6, 2.
            step < 0 -> return if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }
    }

    /** Returns (a - b) modulo c as a non-negative value. */
    private inline fun differenceModulo(a: Int, b: Int, c: Int): Int {
        // Reducing each operand first keeps the subtraction inside (-c, c), so extreme a and b
        // cannot overflow.
        return mod(mod(a, c) - mod(b, c), c)
    }

    private inline fun mod(a: Int, b: Int): Int {
        // Kotlin's % keeps the sign of a, so -3 % 4 is -3, and adding b gives 1.
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    /**
     * Returns the width and height in density-independent units, each pixel count divided by
     * density. From API 30 it reads the current window bounds from WindowManager; older levels use
     * the resources' DisplayMetrics. Example: 1080 by 2340 px at density 2.75 gives about 392.7 by
     * 850.9.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Pair<Float, Float> {
        val displayMetrics: DisplayMetrics
        if (Build.VERSION.SDK_INT >= 30) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics: WindowMetrics = wm.currentWindowMetrics
            val bounds: Rect = metrics.bounds
            displayMetrics = DisplayMetrics()
            displayMetrics.widthPixels = bounds.width()
            displayMetrics.heightPixels = bounds.height()
            // Density still comes from resources, since only the bounds are read from
            // WindowMetrics.
            displayMetrics.density = context.resources.displayMetrics.density
        } else {
            displayMetrics = context.resources.displayMetrics
        }
        val height = displayMetrics.widthPixels.toFloat()
        val width = displayMetrics.density
        return Pair(height / width, displayMetrics.heightPixels / width)
    }

    /**
     * Returns true if [response] to [request] can be cached.
     */
    @JvmStatic
    fun isCacheable(request: Request, response: Response): Boolean {
        // Statuses in the first group are cacheable by code alone; 302 and 307 also need an
        // Expires header, a max-age or a public or private directive; every other status returns
        // false. A 302 carrying only "Cache-Control: no-cache" returns false. Responses that pass
        // are still refused when either side says no-store.
        when (response.code) {
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
            HttpURLConnection.HTTP_NO_CONTENT,
            HttpURLConnection.HTTP_MULT_CHOICE,
            HttpURLConnection.HTTP_MOVED_PERM,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_BAD_METHOD,
            HttpURLConnection.HTTP_GONE,// 410
            HttpURLConnection.HTTP_REQ_TOO_LONG,// 414
            HttpURLConnection.HTTP_NOT_IMPLEMENTED,//501
            308 // permanent redirect
            -> {
            }
            HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
                // These codes can only be cached with the right response headers.
                if (response.header("Expires") != null || response.cacheControl.maxAgeSeconds != -1
                    || response.cacheControl.isPublic
                    || response.cacheControl.isPrivate
                ) {
                } else {
                    return false
                }
            }
            else -> {
                return false
            }
        }

        // A 'no-store' directive on request or response prevents the response from being cached.
        return (!response.cacheControl.noStore && !request.cacheControl.noStore)
    }

    /**
     * Draws from a closed IntRange using a draw whose upper bound is exclusive, hence the +1. When
     * endInclusive is Int.MAX_VALUE that +1 would overflow, so the window is shifted down and the
     * result back up: 5..MAX draws in [4, MAX) and adds 1. Only the full Int range falls through
     * to unbounded nextInt().
     */
    @JvmStatic
    fun nextIntInRange(range: IntRange, random: RandomSource): Int {
        // An empty range such as 5..4 has no value to return.
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }

        if (range.endInclusive < Int.MAX_VALUE) {
            return random.nextInt(range.start, range.endInclusive + 1)
        } else if (range.start > Int.MIN_VALUE) {
            return random.nextInt(range.start - 1, range.endInclusive) + 1
        } else {
            return random.nextInt()
        }
    }

    /**
     * Same overflow handling as nextIntInRange for Long bounds; only
     * Long.MIN_VALUE..Long.MAX_VALUE uses unbounded nextLong().
     */
    @JvmStatic
    fun nextLongInRange(range: LongRange, random: RandomSource): Long {
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }

        if (range.endInclusive < Long.MAX_VALUE) {
            return random.nextLong(range.start, range.endInclusive + 1)
        } else if (range.start > Long.MIN_VALUE) {
            return random.nextLong(range.start - 1, range.endInclusive) + 1
        } else {
            return random.nextLong()
        }
    }

    /**
     * Message for a half-open interval, e.g. from 5 until 5 gives "Random range is empty: [5, 5)."
     */
    @JvmStatic
    fun randomRangeError(from: Number, until: Number) =
        "Random range is empty: [$from, $until)."

    /**
     * Maps a type projection to a reflect Type: a null variance yields the shared EMPTY_WILDCARD,
     * printed "?"; invariant returns the converted type; in becomes "? super T" and out "? extends
     * T".
     */
    @JvmStatic
    fun toJavaTypeProjection(argument: SpeedMenuUpdate): Type {
        val variance = argument.variance ?: return WildcardTypeImpl.EMPTY_WILDCARD
        // Throws when a projection has a variance but no type.
        val type = argument.type!!
        return when (variance) {
            KVariance.INVARIANT -> type.toJavaType(isArray = true)
            KVariance.IN -> WildcardTypeImpl(upperBound = null, lowerBound =  type.toJavaType(isArray = true))
            KVariance.OUT -> WildcardTypeImpl(upperBound = type.toJavaType(isArray = true), lowerBound = null)
        }
    }

    /**
     * Passes the class, its owner and converted arguments to MenuToggle. Top-level and static
     * nested classes keep all arguments. For an inner class the first typeParameters.size
     * arguments belong to it and the rest go recursively to the declaring class: Outer<A>.Inner<B>
     * with [B, A] gives Inner with [B] and owner Outer with [A]. A list shorter than that count
     * makes subList throw.
     */
    @JvmStatic
    fun createParameterizedType(javaType: Class<*>, arguments: List<SpeedMenuUpdate>): MenuToggle {
        val ownerType = javaType.declaringClass
        if (ownerType == null) {
            return MenuToggle(javaType, null, arguments.map { toJavaTypeProjection(it) })
        }
        if (Modifier.isStatic(javaType.modifiers)) {
            return MenuToggle(javaType, ownerType, arguments.map { toJavaTypeProjection(it) })
        }
        val outerArgumentCount = javaType.typeParameters.size
        val pt = MenuToggle(
            javaType,
            createParameterizedType(ownerType, arguments.subList(outerArgumentCount, arguments.size)),
            arguments.subList(0, outerArgumentCount).map { toJavaTypeProjection(it) })
        return pt
    }

    /**
     * Converts the receiver by its classifier: a PlayerOverlay is passed to MenuDismissHandler, a
     * KClass maps to a Java class through ClassMapping, anything else throws. Without arguments
     * the class itself is returned; object arrays may become ArrayTypeImpl; other generic classes
     * go through createParameterizedType.
     */
    @JvmStatic
    fun DetailUiState.toJavaType(isArray: Boolean): Type {
        val classifier = classifier
        if (classifier is PlayerOverlay) {
            return MenuDismissHandler(classifier)
        }
        if (classifier !is KClass<*>) {
            throw UnsupportedOperationException("Unsupported type classifier: $this")
        }
        // isArray true selects ClassMapping.javaObjectClass, false selects javaClass.
        val javaType: Class<*> = if (isArray) ClassMapping.javaObjectClass(classifier) else ClassMapping.javaClass(classifier)
        val javaTypeArguments = arguments
        return when {
            javaTypeArguments.isEmpty() -> javaType
            // Primitive arrays such as IntArray carry no generic element, so the class already
            // describes them fully.
            javaType.isArray -> if (javaType.componentType.isPrimitive) {
                javaType
            } else {
                val argument = javaTypeArguments.singleOrNull()
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $this")
                val variance = argument.variance
                val type = argument.type
                when (variance) {
                    null, KVariance.INVARIANT -> javaType
                    KVariance.IN, KVariance.OUT ->
                        type!!.toJavaType(isArray = false)
                            .let { if (it is Class<*>) javaType else ArrayTypeImpl(it) }
                }
            }
            else -> createParameterizedType(javaType, javaTypeArguments)
        }
    }

    /**
     * Array classes print as their innermost component class name plus "[]" repeated
     * SequenceUtils.count(unwrap) times over the component chain; non-array classes use getName,
     * and other Types their toString.
     */
    @JvmStatic
    fun typeToString(type: Type): String {
        return when {
            type is Class<*> -> {
                if (type.isArray) {
                    // unwrap nested array component types down to the element class
                    val unwrap = SequenceUtils.generate(type) { it.componentType }
                    (SequenceUtils.last(unwrap) as Class<*>).name + "[]".repeat(SequenceUtils.count(unwrap))
                } else {
                    type.name
                }
            }
            else -> type.toString()
        }
    }
}
