/*
 * Holds a type and a count that serve both as an SDK event spec, reporting the count under fixed
 * statistics keys, and as a parser error message about digit counts. A shared instance with type 0
 * is created lazily by getInstance.
 */
package app.stats

import app.telemetry.FileUtils
import app.telemetry.SdkEventSpec
import jsonutil.JsonHelper
import org.json.JSONObject
import parser.ErrorMessage

class DataStatistics(val type: Int) : SdkEventSpec, ErrorMessage {
    var count: Int = 0

    /**
     * The marker argument is never read; it only makes this overload's signature distinct.
     */
    constructor(count: Int, type: Int, marker: Byte) : this(type) {
        this.count = count
    }

    /**
     * The error does not affect the state: the type is always 2 and the count 207.
     */
    constructor(error: Throwable) : this(2) {
        count = 207
        error.message
    }

    /**
     * The second argument is never read; the type is fixed at 2.
     */
    constructor(count: Int, unused: Int) : this(2) {
        this.count = count
    }

    constructor() : this(2)

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: DataStatistics? = null

        @JvmStatic
        fun getInstance(): DataStatistics {
            return INSTANCE ?: synchronized(DataStatistics::class.java) {
                INSTANCE ?: DataStatistics(0).also { INSTANCE = it }
            }
        }
    }

    override fun getStatisticsKey()="data_statistics"
    override fun getStorageKey()="data_storage_count"
    override val value: Any get() = count
    override fun fillParams(params: JSONObject) {}
    override fun toJson(): JSONObject {
        return JsonHelper.toJson(this)
    }

    override fun getEntries(): List<Any?> {
        return FileUtils.defaultEntries()
    }

    override fun getExtraEntries(): List<Any?> {
        return emptyList()
    }

     /**
      * Type 4 means a minimum, any other type a maximum; type 4 with count 3 gives "expected at
      * least 3 digits".
      */
     override fun describe() = if (type == 4) {
         "expected at least ${count} digits"
     } else {
         "expected at most ${count} digits"
     }

    override fun getVersion(): Int = 7
}
