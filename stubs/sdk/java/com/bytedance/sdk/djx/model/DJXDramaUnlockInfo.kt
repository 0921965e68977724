/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.model

/**
 * The app's answer to an unlock request: unlock lockSet episodes of dramaId from the locked one on.
 * updateTotalSelectInfo = true answers without an unlock (the flow ends, the episode stays locked).
 */
data class DJXDramaUnlockInfo(
    val dramaId: Long,
    val lockSet: Int,
    val unlockMethod: DJXDramaUnlockMethod,
    val firstUnlock: Boolean,
    val extra: Map<String, Any>?,
    val updateTotalSelectInfo: Boolean,
    val unlockModeType: DJXUnlockModeType,
)
