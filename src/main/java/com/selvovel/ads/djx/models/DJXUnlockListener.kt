package com.selvovel.ads.djx.models

/**
 * 剧集解锁回调（观察者）
 * 统一管理所有剧集解锁相关的回调
 */
interface DJXUnlockListener {
    /**
     * 解锁开始回调
     * @param drama 当前剧集信息
     * @param onConfirm 确认操作
     * @param onCancel 取消操作
     */
    fun onUnlockStart(drama: DJXDrama, onConfirm: () -> Unit, onCancel: () -> Unit)

    /**
     * 解锁结束回调
     * @param drama 当前剧集信息
     * @param errorCode 错误码
     */
    fun onUnlockEnd(drama: DJXDrama, errorCode: String?)

    /**
     * 显示自定义广告回调
     */
    fun onShowCustomAd(
        onShow: (String) -> Unit,
        onRewardVerify: ((Boolean) -> Unit)?,
        onError: (() -> Unit)?
    )
}
