/*
 * Acts as one of several unrelated helpers, chosen by the integer type set in a constructor, with
 * the untyped slots first and second holding that role's state. One role streams org.json values
 * to a BufferedWriter, using a JsonScope stack in second to decide where commas and colons go.
 * Another decodes UTF-8 from a ByteSource into chars for a Reader-style read. Others check for and
 * fetch an open identifier through a bound service with a fallback provider, build JSON payloads,
 * raise Instant parse errors, create instances through Gson's InstanceCreator, and cache
 * serializers per class and type-argument list. Most methods cast first and second to the types
 * their role expects, so calling a method meant for another role fails with a ClassCastException.
 */
package app.jsonio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.telemetry.AppConfigHolder
import app.telemetry.FileUtils
import app.telemetry.SdkHolder
import app.telemetry.TelemetryProbe
import binder.OpenIdBinder
import bytes.ByteSource
import bytes.SourceBuffer
import bytes.Utf8
import caching.SerializerCache
import callback.OpenIdCallback
import com.google.gson.InstanceCreator
import datetime.InstantParser
import datetime.ParsedInstant
import datetime.TextUtils
import device.ids.IdProbe
import device.ids.IdSource
import device.ids.OaidProvider
import idsource.OpenIdSource
import instance.InstanceProvider
import java.io.BufferedWriter
import java.io.IOException
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import jsonwriter.JsonScope
import kotlin.collections.CharReader
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import oaid.OaidFetcher
import oaid.OaidResult
import openid.FallbackOpenIdProvider
import openidtask.OpenIdWithFallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.InstantParseException
import reflection.JavaClasses
import serialcache.CacheSlot
import serialcache.ClassRegistry
import serialcache.DefaultCache
import serialcache.SerializerMap
import serialcache.TypeKey
import service.CrashContext
import tasks.CheckTask
import typeinfo.TypeArgument

class ValueAdapter : OaidFetcher, OpenIdWithFallback, OaidProvider, InstanceProvider, InstantParser, FallbackOpenIdProvider, CharReader {

    // Selects which role this instance plays; [first] and [second] hold that role's state.
    val type: Int
    var first: Any? = null
    var second: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * The marker argument is never read; this overload differs from the three-argument one only in
     * signature and argument order.
     */
    constructor(type: Int, second: Any?, marker: Boolean, first: Any?) {
        this.type = type
        this.second = second
        this.first = first
    }

    constructor(checkTask: CheckTask) {
        type = 7
        first = Handler(Looper.getMainLooper())
        second = checkTask
    }

    /**
     * Type 10 is the open-identifier role with a fallback, read by isSupportedWithFallback and
     * fetchOpenIdWithFallback.
     */
    constructor(fallback: OpenIdSource) {
        type = 10
        second = TelemetryProbe(5)
        first = fallback
    }

    /**
     * Type 9 is the JSON writer; the scope stack starts empty, so the first top-level value gets
     * no separator.
     */
    constructor(supplier: BufferedWriter) {
        type = 9
        second = ArrayList<JsonScope>()
        first = supplier
    }

    /**
     * Type 3 is the identifier role read by isSupported and fetchOaid, with the fallback in first
     * and the probe in second.
     */
    constructor(fallback: IdSource) {
        type = 3
        second = IdProbe(5)
        first = fallback
    }

    /**
     * Only types 5 and 13 get initial state here; any other value, such as the 0 used by
     * getInstance, leaves both slots null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                first = LinkedList<Any?>()
                second = LinkedList<Any?>()
            }
            13 -> {
                first = Mutex()
                second = LinkedHashMap<Any?, Any?>()
                SerializerCache.caches.add(this)
            }
        }
    }

    /**
     * Type 1 is the UTF-8 reader; first starts null and later holds a low surrogate that did not
     * fit into a read.
     */
    constructor(source: ByteSource) {
        type = 1
        second = source
    }

    /**
     * Type 15 keeps a ConcurrentHashMap keyed by Class and any other type gets a ClassRegistry;
     * getOrCreateSerializer takes the registry path only for type 14 and treats every other type
     * as the map variant.
     */
    constructor(type: Int, compute: Function2<Any?, Any?, Any?>) {
        this.type = type
        when (type) {
            15 -> {
                first = compute
                second = ConcurrentHashMap<Class<*>, SerializerMap>()
            }
            else -> {
                first = compute
                second = ClassRegistry()
            }
        }
    }

    /**
     * Type 8 carries an error message and the input text that toInstant reports.
     */
    constructor(error: String, input: CharSequence) {
        type = 8
        first = error
        second = input
    }

    /**
     * Runs before every value is written and updates the innermost scope: in an empty array the
     * first value only flips it to NONEMPTY_ARRAY, each later value writes a comma, and after a
     * key it writes the colon.
     */
    @Throws(IOException::class, JSONException::class)
    fun beforeValue() {
        val out = first as BufferedWriter
        val stack = second as MutableList<JsonScope>
        // An empty stack means a top-level value, which needs no separator.
        if (stack.isNotEmpty()) {
            when (currentScope()) {
                JsonScope.EMPTY_ARRAY -> {
                    stack[stack.size - 1] = JsonScope.NONEMPTY_ARRAY
                }
                JsonScope.NONEMPTY_ARRAY -> {
                    out.write(','.code)
                }
                JsonScope.DANGLING_KEY -> {
                    out.write(":")
                    stack[stack.size - 1] = JsonScope.NONEMPTY_OBJECT
                }
                // Any other scope, such as EMPTY_OBJECT with no pending key, means a value arrived
                // where only a key may go.
                JsonScope.NULL -> {}
                else -> throw JSONException("Nesting problem")
            }
        }
    }

    /**
     * Arrays and objects call beforeValue themselves inside writeArray and writeObject, so only
     * scalars call it here; calling it twice would write a doubled separator.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeValue(id: Any?) {
        val out = first as BufferedWriter
        when (id) {
            is JSONArray -> {
                writeArray(id)
            }
            is JSONObject -> {
                writeObject(id)
            }
            else -> {
                beforeValue()
                // Both a Kotlin null and JSONObject.NULL produce the bare literal null.
                if (id == null || id == JSONObject.NULL) {
                    out.write("null")
                } else if (id is Boolean) {
                    out.write(id.toString())
                } else if (id is Number) {
                    out.write(JSONObject.numberToString(id))
                } else {
                    // Any other type is written as its toString, quoted and escaped.
                    writeString(id.toString())
                }
            }
        }
    }

    /**
     * beforeValue runs before the push so the array takes its separator from the parent scope,
     * then EMPTY_ARRAY becomes the scope its elements see.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeArray(array: JSONArray) {
        beforeValue()
        val stack = second as MutableList<JsonScope>
        stack.add(JsonScope.EMPTY_ARRAY)
        val out = first as BufferedWriter
        out.write("[")
        for (i in 0 until array.length()) {
            writeValue(array.get(i))
        }
        currentScope()
        // Popping restores the parent scope, which beforeValue already marked nonempty, so a
        // following sibling gets a comma.
        stack.removeAt(stack.size - 1)
        out.write("]")
    }

    /**
     * For {"a":1,"b":2}: "a" is written under EMPTY_OBJECT with no comma, the value's beforeValue
     * writes the colon and sets NONEMPTY_OBJECT, so "b" is preceded by a comma.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeObject(obj: JSONObject) {
        beforeValue()
        val stack = second as MutableList<JsonScope>
        stack.add(JsonScope.EMPTY_OBJECT)
        val out = first as BufferedWriter
        out.write("{")
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj.get(key)
            when (currentScope()) {
                JsonScope.NONEMPTY_OBJECT -> out.write(','.code)
                JsonScope.EMPTY_OBJECT -> {}
                else -> throw JSONException("Nesting problem")
            }
            // DANGLING_KEY tells the next beforeValue to emit the colon between key and value.
            stack[stack.size - 1] = JsonScope.DANGLING_KEY
            // writeString does not call beforeValue, so writing the key leaves the scope
            // untouched.
            writeString(key)
            writeValue(value)
        }
        currentScope()
        stack.removeAt(stack.size - 1)
        out.write("}")
    }

    @Throws(IOException::class)
    fun writeString(string: String) {
        val out = first as BufferedWriter
        out.write("\"")
        var i = 0
        val length = string.length
        while (i < length) {
            when (val c = string[i]) {
                '"', '\\', '/' -> {
                    out.write('\\'.code)
                    out.write(c.code)
                }
                '\t' -> {
                    out.write("\\t")
                }
                '\b' -> {
                    out.write("\\b")
                }
                '\n' -> {
                    out.write("\\n")
                }
                '\r' -> {
                    out.write("\\r")
                }
                '\u000C' -> {
                    out.write("\\f")
                }
                else -> {
                    if (c <= '\u001F') {
                        out.write(String.format("\\u%04x", c.code))
                    } else {
                        // Non-ASCII text, including each half of a surrogate pair, is written as
                        // raw chars rather than escaped.
                        out.write(c.code)
                    }
                }
            }
            i++
        }
        out.write("\"")
    }

    /**
     * Type 4 returns a copy of first with appId added at top level; every other type nests the
     * copy under config beside appId.
     */
    override fun toJsonObject(): JSONObject {
        return when (type) {
            4 -> {
                val result = JSONObject()
                FileUtils.copyInto(first as JSONObject, result)
                // A failure while reading or putting appId is swallowed, so the copied fields
                // still come back without it.
                try {
                    result.put("appId", (second as AppConfigHolder).config.appId)
                } catch (ignored: Throwable) {
                }
                result
            }
            else -> {
                val args = JSONObject()
                val config = JSONObject()
                FileUtils.copyInto(first as JSONObject, config)
                // If appId fails here, config is never added either, and an empty object is
                // returned.
                try {
                    args.put("appId", (second as SdkHolder).config.appId)
                    args.put("config", config)
                } catch (ignored: Throwable) {
                }
                args
            }
        }
    }

    /**
     * The stack must be non-empty; indexing an empty list throws IndexOutOfBoundsException.
     */
    fun currentScope(): JsonScope {
        val stack = second as MutableList<JsonScope>
        return stack[stack.size - 1]
    }

    /**
     * Never returns; it always throws, with the stored message followed by the input passed
     * through TextUtils.truncate with a limit of 64.
     */
    override fun toInstant(): ParsedInstant {
        throw InstantParseException(
            (first as String) + " when parsing an Instant from \"" + TextUtils.truncate(second as CharSequence, 64) + "\"",
            1
        )
    }

    /**
     * Delegates to the Gson InstanceCreator in first, passing the Type held in second.
     */
    override fun createInstance(): Any? {
        return (first as InstanceCreator<*>).createInstance(second as Type)
    }

    override fun toString(): String {
        return when (type) {
            9 -> ""
            else -> super.toString()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var defaultInstance: ValueAdapter? = null

        /**
         * Double-checked locking on the volatile field: the unsynchronized check skips the lock
         * once an instance exists, and the recheck inside the lock stops two racing threads from
         * each creating one.
         */
        @JvmStatic
        fun getInstance(): ValueAdapter {
            if (defaultInstance == null) {
                synchronized(ValueAdapter::class.java) {
                    if (defaultInstance == null) {
                        defaultInstance = ValueAdapter(0)
                    }
                }
            }
            return defaultInstance!!
        }
    }

    /**
     * A null context is unsupported; otherwise the probe result wins, and the fallback is asked
     * only when the probe says no, counting as false when absent.
     */
    override fun isSupportedWithFallback(context: Context?): Boolean {
        val fallbackProvider = first as FallbackOpenIdProvider?
        if (context == null) return false

        val primarySupported = (second as TelemetryProbe).isSupported(context) as Boolean
        return primarySupported || (fallbackProvider?.isSupportedWithFallback(context) ?: false)
    }

    /**
     * The fallback is used only when one exists and the cached probe result is false; otherwise
     * the result comes from binding the identity service named by the explicit component and
     * action.
     */
    override fun fetchOpenIdWithFallback(context: Context): OaidResult {
        val fallbackProvider = first as FallbackOpenIdProvider?
        if (fallbackProvider != null && !((second as TelemetryProbe).isSupportedCached() as Boolean)) {
            return fallbackProvider.fetchOpenIdWithFallback(context)
        }
        val intent = Intent()
        intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
        intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
        // The service result may be null, in which case the returned OaidResult carries a null
        // value.
        val openId = CrashContext(context, intent, OpenIdBinder(this, context)).getResult() as String?
        val result = OaidResult(0)
        result.value = openId
        return result
    }

    override fun isSupported(context: Context?): Boolean {
        val fallbackProvider = first as OaidProvider?
        if (context == null) return false
        val primarySupported = (second as IdProbe).test(context) as Boolean
        return primarySupported || (fallbackProvider?.isSupported(context) ?: false)
    }

    /**
     * Follows the same order as fetchOpenIdWithFallback, but uses the IdProbe cache and an
     * OpenIdCallback to read the service result.
     */
    override fun fetchOaid(context: Context): OaidResult {
        val fallbackProvider = first as OaidProvider?
        if (fallbackProvider != null && !((second as IdProbe).testCached() as Boolean)) {
            return fallbackProvider.fetchOaid(context)
        }
        val intent = Intent()
        intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
        intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
        val openId = CrashContext(context, intent, OpenIdCallback(2, this, false, context)).getResult() as String?
        val result = OaidResult(0)
        result.value = openId
        return result
    }

    /**
     * Fills up to count chars starting at offset and returns how many were written, or -1 when
     * none were.
     */
    override fun read(buffer: CharArray, offset: Int, count: Int): Int {
        val source = second as ByteSource
        var result = 0

        // A low surrogate left over from the previous call goes out first.
        val pending = first as Char?
        if (pending != null) {
            // A stashed low surrogate always goes into the first slot, ahead of newly decoded
            // chars.
            buffer[offset] = pending
            first = null
            result++
        }

        while (result < count && !source.exhausted()) {
            // A SourceBuffer is decoded directly; other sources must first load the full byte
            // sequence into their buffer.
            val codePoint = if (source is SourceBuffer) {
                Utf8.readCodePoint(source)
            } else {
                source.require(1L)
                // The lead byte gives the sequence length: 110xxxxx needs 2 bytes, 1110xxxx 3 and
                // 11110xxx 4, while any other lead needs only the byte already required.
                val headerByte = source.buffer.getByte(0L).toInt()

                // Make sure the whole UTF-8 sequence is buffered before decoding it.
                when {
                    (headerByte and 0xE0) == 0xC0 -> source.require(2L)
                    (headerByte and 0xF0) == 0xE0 -> source.require(3L)
                    (headerByte and 0xF8) == 0xF0 -> source.require(4L)
                }

                Utf8.readCodePoint(source.buffer)
            }

            if (codePoint <= 0xFFFF) {
                buffer[offset + result++] = codePoint.toChar()
            } else {
                // Supplementary code points become a surrogate pair; for U+1F600, 0x7D + 0xD7C0
                // gives high 0xD83D and 0x200 + 0xDC00 gives low 0xDE00.
                val high = ((codePoint ushr 10) + 0xD7C0).toChar()
                val low = ((codePoint and 0x3ff) + Character.MIN_LOW_SURROGATE.code).toChar()

                // Both halves are written only when two slots remain; otherwise the low half waits
                // in first for the next call.
                if (result + 1 < count) {
                    buffer[offset + result++] = high
                    buffer[offset + result++] = low
                } else {
                    first = low
                    buffer[offset + result++] = high
                }
            }
        }

        // Zero chars, as when the source is exhausted and nothing is pending, is reported as -1
        // for end of input.
        return if (result > 0) result else -1
    }

    /**
     * Looks up a per-class SerializerMap, then an entry keyed by the type-argument list wrapped in
     * TypeKey; on a miss it calls the function in first with the class and raw arguments and
     * stores the outcome as a Result, so a thrown failure is also cached.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrCreateSerializer(key: KClass<*>, types: ArrayList<TypeArgument>): Result<KSerializer<*>?> {
        when (type) {
            14 -> {
                val slot = (second as ClassRegistry).get(JavaClasses.javaClassOf(key)) as CacheSlot
                // When the slot's reference is empty, getOrSet installs a new DefaultCache and
                // that value is used.
                val serializerMap = (slot.reference.get() ?: slot.getOrSet(DefaultCache())) as SerializerMap
                val keys = types.map { TypeKey(it) }
                val serializers = serializerMap.serializers as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>
                // getOrPut on a ConcurrentMap never replaces an existing entry, but under
                // contention the compute function may still run more than once.
                return serializers.getOrPut(keys) {
                    runCatching { (first as Function2<Any?, Any?, Any?>).invoke(key, types) as KSerializer<*>? }
                }
            }
            else -> {
                val classMaps = second as ConcurrentHashMap<Class<*>, SerializerMap>
                // Each class gets its SerializerMap the first time it is asked for.
                val serializerMap = classMaps.getOrPut(JavaClasses.javaClassOf(key)) { SerializerMap() }
                val keys = types.map { TypeKey(it) }
                val serializers = serializerMap.serializers as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>
                return serializers.getOrPut(keys) {
                    runCatching { (first as Function2<Any?, Any?, Any?>).invoke(key, types) as KSerializer<*>? }
                }
            }
        }
    }
}
