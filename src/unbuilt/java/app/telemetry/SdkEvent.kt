/*
 * Describes one internal SDK event. Its integer type picks its name, value, priority, category,
 * retry intervals and extra parameters. It serializes itself through EventSerializer the same way
 * for every type. Only type 1 adds request parameters. Every type other than 0 and 1 falls into
 * the shared else branches.
 */
package app.telemetry

import metrics.EventSerializer
import org.json.JSONObject

/**
 * SdkEvent - SDK 内部事件实现
 */
class SdkEvent : SdkEventSpec {

    /** 0: sdk_init，1: api_call，其他: db_delay_interval */
    val type: Int

    /**
     * Used as the value for every type except 1, and sent as api_time for type 1. It stays 0
     * unless it is set.
     */
    var timestamp: Long = 0

    constructor(type: Int) {
        this.type = type
    }

    /**
     * A Long argument selects this constructor and always gives type 0, while an Int argument
     * selects the other one. So calling with 5L versus 5 builds different events.
     */
    constructor(timestamp: Long) {

        type = 0
        this.timestamp = timestamp
    }


// ============ SdkEventSpec 接口实现（按 type 分发） ============
    override val name: String
        get() = when (type) {
            0 -> "sdk_init"
            1 -> "api_call"

            else -> "db_delay_interval"
        }

    override val tags: List<String>
        get() = when (type) {
            0 -> SdkEventDefaults.defaultTags()
            1 -> SdkEventDefaults.defaultTags()


            else -> SdkEventDefaults.defaultTags()
        }

    override val value: Any
        get() = when (type) {
            0 -> timestamp
            1 -> 1
            else -> timestamp
        }

    override fun fillParams(params: JSONObject) {
        when (type) {
            1 -> {
                params.put("api_name", "onEventV3")
                params.put("api_time", timestamp)
            }
        }

    }

    override fun toJson(): JSONObject =
        when (type) {
            0 -> EventSerializer.toJson(this)
            1 -> EventSerializer.toJson(this)
            else -> EventSerializer.toJson(this)
        }

    override val priority: Int
        get() = when (type) {
            0 -> 7
            1 -> 7

            else -> 23
        }

    override val category: String
        get() = when (type) {
            0 -> "sdk_usage"
            1 -> "data_statistics"
            else -> "sdk_usage"

        }

    /**
     * Only types other than 0 and 1 get a schedule: eight rising steps from 0 up to 21600000.
     */
    override val intervals: List<Int>
        get() = when (type) {
            0 -> emptyList()
            1 -> emptyList()

            else -> listOf(0, 1000, 10000, 60000, 300000, 1200000, 3600000, 21600000)
        }
}
