/*
 * Collects unrelated static helpers in a companion object. They include a bounded wait for
 * GaidTask, Base64 plus AES decryption, quiet closing, padded log and duration formatting, builder
 * combinators over j8 types, a streaming decode, a depth-first backtracking parser and a throttled
 * user-profile upload. Only the upload touches shared state. There, mode picks the same slot in
 * PROFILE_ACTIONS, matchResults and lastExecTimes, which set the endpoint suffix, the content
 * check and the 60-second throttle.
 */
package app.telemetry

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import app.jsonio.ValueAdapter
import app.tasks.Logger2
import com.apm.applog.AppLog
import engine.AppContext
import upload.Callback
import upload.ProfileUploader
import upload.ResultCallback
import worker.Executors
import java.io.Closeable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject

abstract class SdkUtils {

    val variant: Int = 9

    /**
     * Because variant is fixed at 9, both methods always take the first branch. Every instance of
     * the same subclass prints as its simple class name and has the same hash.
     */
    override fun hashCode(): Int = when (variant) {
        9 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (variant) {
        9 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {
        @Volatile
        var cachedValue: String? = null

        val defaultAction = DefaultAction(0)

        /**
         * The field names that execUserProfile copies from the device header through
         * JSONObject(source, KEYS). Names absent from the source are skipped rather than added as
         * nulls.
         */
        val KEYS = arrayOf(
            "aid", "region", "os", "package", "app_version",
            "sdk_version", "os_version", "device_model", "resolution", "language",
            "timezone", "access", "display_name", "channel", "carrier",
            "app_language", "app_region", "tz_name", "tz_offset", "install_id",
            "openudid", "mcc_mnc", "rom", "manifest_version_code", "device_manufacturer",
            "clientudid", "sig_hash", "display_density", "os_api", "update_version_code",
            "density_dpi", "version_code", "sim_serial_number", "release_build", "udid",
            "cpu_abi", "google_aid", "is_harmony_os"
        )

        /** 用户信息接口的操作名，按 mode 索引 */
        val PROFILE_ACTIONS = arrayOf("setOnce", "synchronize")

        /** 上次上传的用户信息哈希 */
        val matchResults = intArrayOf(-1, -1)

        /** 上次上传的时间 */
        val lastExecTimes = longArrayOf(-1L, -1L)

        /**
         * Blocks the caller until GaidTask finishes on Executors or until gaidTimeOutMilliSeconds
         * elapses. A timeout, an interrupt or a task failure is thrown to the caller instead of
         * being returned as null.
         */
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun loadGaid(context: Context, request: GaidRequest): String? {
            return Executors.submit(GaidTask(context, request))
                .get(request.config.gaidTimeOutMilliSeconds, TimeUnit.MILLISECONDS) as String?
        }

        /**
         * Returns the empty string when Base64 decoding fails, when the key is empty, or when any
         * cipher step throws. A cipher step throws, for example, on a key whose byte length is not
         * a valid AES size, or on input that is not a whole number of 16-byte blocks, as NoPadding
         * requires.
         */
        fun decryptAes(bs: ByteArray, s1: String?): String {
            var s2 = ""
            val decoded: ByteArray
            try {
                decoded = Base64.decode(bs, 0)
            } catch (e: Exception) {
                return s2
            }

            if (TextUtils.isEmpty(s1)) {
                return ""
            }
            try {
                val secretKeySpec = SecretKeySpec(
                    s1!!.toByteArray(), "AES"
                )
                val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                s2 = String(cipher.doFinal(decoded))
                // 去掉 "$" 之后的填充内容
                val indexOf = s2.indexOf("$")
                // With no $ present, the whole decrypted block is returned unchanged.
                if (indexOf != -1) {
                    return s2.substring(0, indexOf)
                }
                return s2
            } catch (e: Exception) {
            }

            return s2
        }

        /**
         * Null is ignored, and any Throwable from close, Errors included, is swallowed, so this
         * call never throws.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                }
            }
        }

        fun logTask(logger: Logger, task: h9.a_2, queue: h9.c, message: String) {
            // Left-justifies the message in a 22-character field, so "start" gains 17 trailing
            // spaces and longer messages are kept whole. The line is emitted only if the logger
            // lets FINE through.
            val padded = String.format("%-22s", message)
            logger.fine(queue.b + " " + padded + ": " + task.a)
        }

        fun format2(builder: j8.o, format: j8.b.() -> Unit) {
            // Behaves exactly like formatOrElse with an empty string as the ifZero text.
            formatOrElse(builder, "", format)
        }

        fun formatOrElse(
            builder: j8.o,
            ifZero: String,
            format: j8.b.() -> Unit
        ) {
            // Only a j8.b builder is accepted; any other j8.o makes this throw
            // IllegalStateException.
            if (builder !is j8.b) {
                throw IllegalStateException("impossible")
            }
            // The lambda fills a separate child from d(). Only after it returns is the child's
            // result wrapped, paired with ifZero and handed to the target from c().
            val target = builder.c()
            val child = builder.d()
            format.invoke(child)
            target.c(l8.p(ifZero, l8.f(child.c().a)))
        }

        /**
         * Because the vararg comes first, primaryFormat has to be passed by name or as a trailing
         * lambda.
         */
        fun formatWithAlternatives(
            builder: j8.o,
            vararg alternativeFormats: j8.b.() -> Unit,
            primaryFormat: j8.b.() -> Unit,
        ) {
            if (builder !is j8.b) {
                throw IllegalStateException("impossible")
            }
            // Each alternative is built in its own fresh child, in argument order and before the
            // primary one, so others keeps the caller's order.
            val others = ArrayList<l8.f>(alternativeFormats.size)
            for (format in alternativeFormats) {
                val child = builder.d()
                format.invoke(child)
                others.add(l8.f(child.c().a))
            }
            val main = builder.d()
            primaryFormat.invoke(main)
            val mainFormat = l8.f(main.c().a)
            builder.c().c(l8.b(mainFormat, others))
        }

        fun appendChar(builder: j8.o, value: Char) {
            builder.b(value.toString())
        }

        /**
         * Reads source through a ValueAdapter, using a lexer created with the value a9.j.c.b
         * returns for 16384. q() runs only after a successful decode, while G() in finally runs on
         * success and on any exception.
         */
        fun decodeFromSource(json: z8.d_2, deserializer: u8.b, source: p8.n): Any? {
            val reader = ValueAdapter(source)
            val lexer = a9.b0_2.e(json, reader, a9.j.c.b(16384))
            try {
                val result = a9.s0_2(json, a9.y0_2.OBJ, lexer, deserializer.getDescriptor(), null)
                    .decodeSerializableValue(deserializer)
                lexer.q()
                return result
            } finally {
                lexer.G()
            }
        }

        /**
         * Treats duration as nanoseconds and rounds half away from zero into µs, ms or s. Adding
         * half a unit to positive values and subtracting it from negative ones works because Long
         * division truncates toward zero. The boundaries sit at 999_500 and 999_500_000, so a
         * value never shows as 1000 of the smaller unit: 999_499 gives 999 µs but 999_500 gives 1
         * ms. Likewise 1_234_567 gives (1_234_567 + 500_000) / 1_000_000 = 1.
         */
        fun formatDuration(duration: Long): String {
            val unit = when {
                duration <= -999_500_000 -> " s " to ((duration - 500_000_000) / 1_000_000_000)
                duration <= -999_500 -> " ms" to ((duration - 500_000) / 1_000_000)
                duration <= 0 -> " \u00b5s" to ((duration - 500) / 1_000)
                duration < 999_500 -> " \u00b5s" to ((duration + 500) / 1_000)
                duration < 999_500_000 -> " ms" to ((duration + 500_000) / 1_000_000)
                else -> " s " to ((duration + 500_000_000) / 1_000_000_000)
            }

            // The seconds label carries a trailing space so every unit is three characters wide.
            // %6s right-aligns the text without cutting wider values, so 1 ms prints as "  1 ms".
            return String.format("%6s", unit.second.toString() + unit.first)
        }

        /**
         * 深度优先尝试所有分支，返回第一个完整消费输入的结果；全部失败时抛出汇总的错误
         */
        fun parseAll(root: n8.n, input: CharSequence, initialContainer: n8.b): n8.b {
            // Failures from every abandoned branch collect here. They are reported only once no
            // pending state is left.
            val endStates = ArrayList<n8.h>()
            // Used as a stack: removeLastOrNull pops the newest state, which gives depth-first
            // order.
            val initStates = mutableListOf(n8.j(initialContainer, root, 0))

            outer@ while (true) {
                val head = initStates.removeLastOrNull()
                if (head == null) {
                    if (endStates.size > 1) {
                        // With several failures, they are ordered by n8.k() before joining. Each
                        // failure's message function is invoked only while building this text,
                        // e.g. "Errors: Position 3: ..., Position 5: ...".
                        endStates.sortWith(n8.k())
                    }
                    val message = if (endStates.size == 1) {
                        "Position " + endStates[0].a + ": " + (endStates[0].b.invoke() as String)
                    } else {
                        endStates.joinTo(StringBuilder(endStates.size * 33), ", ", "Errors: ") { err ->
                            "Position " + err.a + ": " + (err.b.invoke() as String)
                        }.toString()
                    }
                    throw n8.i(message)
                }

                // Each branch works on its own copy of the container. Changes made along one path
                // therefore never leak into sibling paths that start from the same state.
                val container = (head.a as n8.b).copy() as n8.b
                var position = head.c
                val node = head.b
                val operations = node.a
                val followedBy = node.b

                val size = operations.size
                for (index in 0 until size) {
                    // An Int result is the position for the next operation. An n8.h result ends
                    // this branch as a recorded failure and moves on to the next pending state.
                    val result = (node.a[index] as n8.m).a(container, input, position)
                    if (result is Int) {
                        position = result
                        continue
                    }
                    if (result !is n8.h) {
                        throw IllegalStateException("Unexpected parse result: $result")
                    }
                    endStates.add(result)
                    continue@outer
                }

                // A branch with no successors succeeds only if it consumed the whole input.
                // Stopping early is recorded as a failure at the position where it stopped.
                if (followedBy.isEmpty()) {
                    if (position == input.length) {
                        return container
                    }
                    endStates.add(n8.h(position, n8.l.a))
                    continue
                }
                // Successors are pushed last to first, so followedBy[0] is popped and tried first.
                for (index in followedBy.size - 1 downTo 0) {
                    val nextRoot = followedBy[index] as n8.n
                    initStates.add(n8.j(container, nextRoot, position))
                }
            }
        }

        /**
         * 上传用户信息（mode 0: setOnce，1: synchronize）
         * 距上次上传不足 60 秒或缺少必要参数时回调失败，内容未变化时直接回调成功
         */
        fun execUserProfile(
            engine: AppContext,
            mode: Int,
            profile: JSONObject?,
            callback: Callback?,
            handler: Handler?
        ) {
            // mode indexes lastExecTimes, matchResults and PROFILE_ACTIONS, so only 0 and 1 are
            // valid. The start time of -1 makes the first call for each mode count as expired.
            val timeSinceLast = System.currentTimeMillis() - lastExecTimes[mode]
            val expired = timeSinceLast > 60000L

            var changed = false
            // A null profile never counts as changed. An expired call with a null profile
            // therefore reaches the final branch and reports success without uploading.
            if (profile != null && matchResults[mode] != profile.toString().hashCode()) {
                changed = true
            }

            Logger2.debug("exec $mode, $expired, $changed", null)

            // Within 60 seconds of the recorded time, the call fails at once; with no callback it
            // does nothing at all.
            if (!expired) {
                if (callback != null) {
                    (callback as ResultCallback).onFail()
                    return
                }
            } else if (changed) {
                val context = AppLog.getContext()
                val deviceId = engine.deviceInfo.data.optString("device_id", "")
                val userId = engine.deviceInfo.userId
                val profileUrl = engine.config.profileUri
                // Device id, user id and profile base URL must all be non-empty, otherwise the
                // callback gets onFail. In mode 1 the request path ends in /synchronize.
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(profileUrl)) {
                    val action = profileUrl + "/service/api/v3/userprofile/" + userId + "/" + PROFILE_ACTIONS[mode]

                    val body = JSONObject()
                    // A JSONException in this block is only printed. Whatever fields were put
                    // before it are still serialized and uploaded.
                    try {
                        val source = engine.deviceInfo.header
                        var header: JSONObject
                        try {
                            // If copying the header fails, an empty header object takes its place,
                            // so the body is still built.
                            header = JSONObject(source, KEYS)
                            header.put("sdk_version", source.opt("sdk_version").toString())
                            header.put("tz_offset", source.opt("tz_offset").toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            header = JSONObject()
                        }
                        body.put("header", header)
                        body.put("profile", profile)
                        val current = engine.deviceInfo.header
                        // The user block takes device_id, user_id and ssid from the same device
                        // header as above.
                        val object2 = JSONObject()
                        object2.put("device_id", current.opt("device_id"))
                        object2.put("user_id", current.opt("user_id"))
                        object2.put("ssid", current.opt("ssid"))
                        body.put("user", object2)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    val formData = body.toString()

                    // The caller's callback is wrapped together with mode and profile. The failure
                    // and success branches instead cast the callback itself to ResultCallback, so
                    // callers must pass that type there.
                    val resultCallback = ResultCallback(mode, profile, callback)
                    val profileUploader = ProfileUploader(
                        action, userId, formData, resultCallback, context
                    )

                    // With a handler, the upload is posted to that handler's thread. Otherwise it
                    // runs synchronously on the calling thread, with a warning logged first when
                    // that thread is the main looper's.
                    if (handler != null) {
                        handler.post(profileUploader)
                    } else {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            Logger2.warn(null)
                        }
                        profileUploader.run()
                    }
                } else if (callback != null) {
                    (callback as ResultCallback).onFail()
                    return
                }
            } else if (callback != null) {
                (callback as ResultCallback).onSuccess()
            }
        }
    }
}
