package ads

/**
 * 穿山甲广告展示时的 eCPM 信息：
 * - ecpm：展示时的 eCPM
 * - sdkName：展示该广告的 SDK 名称
 * - slotId：广告位 ID
 */
data class CsjAdEcpm(
    val ecpm: String?,
    val sdkName: String?,
    val slotId: String?,
)
