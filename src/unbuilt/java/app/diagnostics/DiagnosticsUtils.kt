/*
 * Collects device diagnostics and persists crash data for later upload. getNetworkType turns
 * platform connectivity and telephony state into an integer code. getCachedNetworkType keeps that
 * code in shared fields and refreshes it at most once per throttle window, and getNetworkName
 * renders it as a label. saveCrashReport writes a JSON envelope through writeToFile, and
 * loadUploadConfig reads those keys back via readFileToString. Track info files sit in per-day
 * directories below BaseResult.rootDir.
 */
package app.diagnostics

import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.foundation.s
import app.debug.DebugLog
import app.logging.AppLogger
import app.paths.FilePath
import app.paths.FilePaths
import app.storage.BaseResult
import app.tasks.SharedLock
import app.telemetry.ConnectivityReceiver
import app.telemetry.FileUtils
import app.telemetry.UploadConfig
import app.util.FloatMath
import com.apm.insight.h
import com.bytedance.sdk.component.utils.pl
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays

/**
 * Utility functions for diagnostics collection and reporting.
 */
object DiagnosticsUtils {

    // 1 means "not read yet"; getNetworkType never returns it
    var networkType = 1

    /**
     * Millis of the last refreshed read; used to throttle refreshes to one per 2000 ms.
     */
    var lastNetworkCheck: Long = 0

    /**
     * True after the first registration attempt, successful or not.
     */
    var receiverRegistered = false

    var reportTimeOffset: Long = -30000

    /**
     * Labels the code from getCachedNetworkType; any unlisted code, such as 2 for no usable
     * network, gives an empty string.
     */
    fun getNetworkName(context: Context?, refresh: Boolean): String {
        val type = getCachedNetworkType(context, refresh)
        return if (type == 6) "wifi" else (if (type == 9) "wifi24ghz" else (if (type == 10) "wifi5ghz" else (if (type == 4) "2g" else (if (type == 5) "3g" else (if (type == 11) "3gh" else (if (type == 12) "3ghp" else (if (type == 7) "4g" else if (type == 8) "5g" else if (type == 3) "mobile" else "")))))))
    }

    /**
     * Never returns the sentinel 1: 2 means no available network or no telephony service, 6 means
     * connection type 1, and 3 means other non-mobile types; mobile connections map by subtype.
     */
    fun getNetworkType(context: Context?): Int {
        try {
            val connectivity = (context!!.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val info = connectivity!!.activeNetworkInfo
            if (info == null || !info!!.isAvailable()) {
                return 2
            }

            val type = info!!.getType()
            if (1 == type) {
                return 6
            }

            if (0 != type) {
                return 3
            }

            val telephony = context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephony == null) {
                return 2
            }

            // The listed subtypes give 5 ("3g" in getNetworkName), 20 gives 8 ("5g"), 13 gives 7
            // ("4g"), and any other subtype gives 3 ("mobile").
            return when (telephony!!.networkType) {
                3, 5, 6, 8, 9, 10, 12, 14, 15 -> 5
                20 -> 8
                13 -> 7
                else -> 3
            }
        } catch (e: Throwable) {
            // Any failure, including a null context, yields 3 instead of throwing.
            return 3
        }

    }

    var lastTrackInfoFile: File? = null

    /**
     * Day is whole days since the epoch; e.g. time 90,000,000 minus its remainder 3,600,000 gives
     * 86,400,000, so day 1. On failure the exception message is returned in place of the content.
     */
    fun readTrackInfo(time: Long, name: String?): String? {
        return try {
            val file = File(BaseResult.rootDir(h.a), "apminsight/TrackInfo/" + (time - time % 86400000L) / 86400000L + "/" + name)
            FileUtils.readFile(file)
        } catch (e: Throwable) {
            e.message
        }

    }

    /**
     * Attempts receiver registration on the first call that has a context, then reads the code
     * lazily while it still holds the sentinel 1.
     */
    fun getCachedNetworkType(context: Context?, refresh: Boolean): Int {
        if (!receiverRegistered && context != null) {
            try {
                val filter = IntentFilter()
                filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
                context!!.applicationContext.registerReceiver(ConnectivityReceiver(), filter)
            } catch (e: Throwable) {
                // If logging the failure also throws, the attempt is marked done before that error
                // is rethrown.
                try {
                    val logger = AppLogger.get()
                    (logger as AppLogger).debug("registerReceiver failed, because: " + e.message)
                } catch (loggingError: Throwable) {
                    receiverRegistered = true
                    throw loggingError
                }

            }

            receiverRegistered = true
        }

        if (networkType == 1) {
            networkType = getNetworkType(context)
        }

        // With a last check at 10,000 ms, a refresh at 11,500 reuses the cache and one at 12,500
        // rereads.
        if (refresh && System.currentTimeMillis() - lastNetworkCheck > 2000L) {
            networkType = getNetworkType(context)
            lastNetworkCheck = System.currentTimeMillis()
        }

        return networkType
    }

    /**
     * Computed once and cached, so later calls keep returning the first day's file after the day
     * changes.
     */
    fun getTrackInfoFile(): File? {
        if (lastTrackInfoFile == null) {
            val now = System.currentTimeMillis()
            lastTrackInfoFile = File(BaseResult.rootDir(h.a), "apminsight/TrackInfo/" + (now - now % 86400000L) / 86400000L + "/" + h.g())
        }
        return lastTrackInfoFile
    }

    val sharedLock = SharedLock(1)

    /**
     * Strings compare through templates, so two null values match as "null".
     */
    fun isSameProcessErrorState(first: ActivityManager.ProcessErrorStateInfo, second: ActivityManager.ProcessErrorStateInfo): Boolean {
        return first.condition == second.condition && "${first.processName}" == "${second.processName}" && first.pid == second.pid && first.uid == second.uid && "${first.tag}" == "${second.tag}" && "${first.shortMsg}" == "${second.shortMsg}" && "${first.longMsg}" == "${second.longMsg}"
    }

    /**
     * With h.u false, only a fixed block without the info's fields is returned.
     */
    fun formatProcessErrorState(info: ActivityManager.ProcessErrorStateInfo): String {
        return if (!h.u) {
            "|------------- processErrorStateInfo--------------|\n" + "disable anr info\n" + "\"-----------------------end----------------------------\""
        } else "|------------- processErrorStateInfo--------------|\n" + "condition: " + info.condition + "\n" + "processName: " + info.processName + "\n" + "pid: " + info.pid + "\n" + "uid: " + info.uid + "\n" + "tag: " + info.tag + "\n" + "shortMsg : " + info.shortMsg + "\n" + "longMsg : " + info.longMsg + "\n" + "-----------------------end----------------------------"

    }

    fun hasFlag(value: Int, flag: Int): Boolean {
        return value and flag != 0
    }

    /**
     * A separator goes before each part unless the text so far is empty or already ends with one,
     * so a base that ends in a separator does not get a second one.
     */
    fun joinPaths(base: FilePath, vararg parts: String?): FilePath {
        val baseText = base.toString()
        val copied = Arrays.copyOf(parts, parts!!.size)
        val builder = s.v(baseText)

        for (part in copied) {
            if (builder.isNotEmpty() && !builder.toString().endsWith(FilePaths.separator)) {
                builder.append(FilePaths.separator)
            }

            builder.append(part)
        }

        return FilePaths.of(builder.toString())
    }

    /**
     * The message names both values when they differ, e.g. (0, 3), and only size when they are
     * equal, e.g. (-1, -1).
     */
    fun checkSizeAndStep(size: Int, step: Int) {
        if (size <= 0 || step <= 0) {
            val message = if (size != step) s.o(size, step, "Both size ", " and step ", " must be greater than zero.") else s.p(size, "size ", " must be greater than zero.")

            throw IllegalArgumentException(message.toString())
        }
    }

    /**
     * Reads file contents to string.
     */
    @Throws(IOException::class)
    fun readFileToString(path: String?): String? {
        // A null or empty path returns null without opening a file.
        if (TextUtils.isEmpty(path)) {
            return null
        }

        val file = File(path!!)
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(file))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } finally {
            FloatMath.closeQuietly(reader)
        }
        return sb.toString()
    }

    /**
     * A missing path, unreadable file or invalid JSON all yield null; absent keys give an empty
     * url, a null body and encrypt false.
     */
    fun loadUploadConfig(dumpFile: String?): UploadConfig? {
        return try {
            val content = readFileToString(dumpFile)

            val jo = JSONObject(content)
            val config = UploadConfig()
            config.url = jo.optString("url")
            config.body = jo.optJSONObject("body")
            jo.optString("dump_file")
            config.isEncrypt = jo.optBoolean("encrypt", false)
            config
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * The envelope holds url, body, an empty dump_file and encrypt true; the absolute path is
     * returned even when the write failed.
     */
    fun saveCrashReport(dir: File, fileName: String, json: JSONObject?): String {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)

        val upLoadInfo = JSONObject()
        try {
            upLoadInfo.put("url", "https://apmplus.volces.com/apm/collect/crash")
            upLoadInfo.put("body", json)
            upLoadInfo.put("dump_file", "")
            upLoadInfo.put("encrypt", true)
            writeToFile(upLoadInfo.toString(), file, false)
        } catch (e: JSONException) {
            pl.xj(e)
        } catch (e: IOException) {
            pl.xj(e)
        }
        return file.absolutePath
    }

    /**
     * Appends "<millis> <throwable> <json>" as one line to crash_history; a null json is written
     * as "null".
     */
    fun recordCrashHistory(context: Context, throwable: String?, json: String?) {
        try {
            val ce = StringBuilder()
                .append(System.currentTimeMillis()).append(" ")
                .append(throwable).append(" ")
                .append(json ?: "null").append("\n")
                .toString()
            val dir = DebugLog.crashDir(context)
            val history = File(dir, "crash_history")
            writeToFile(ce, history, true)
        } catch (e: IOException) {
            pl.xj(e)
        }
    }

    /**
     * Writes string content to file.
     */
    @Throws(IOException::class)
    fun writeToFile(content: String?, file: File, append: Boolean) {
        // Null or empty content writes nothing and creates no directories.
        if (TextUtils.isEmpty(content)) {
            return
        }
        val parent = file.parentFile
        parent.mkdirs()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file, append)
            // Encodes with the platform default charset; the stream is closed in finally even if
            // writing throws.
            fos.write(content!!.toByteArray(Charset.defaultCharset()))
            fos.flush()
        } finally {
            FloatMath.closeQuietly(fos)
        }
    }
}
