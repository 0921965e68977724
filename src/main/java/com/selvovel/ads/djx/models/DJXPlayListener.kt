package com.selvovel.ads.djx.models

/**
 * 剧集剧集回调（观察者）
 * 统一管理所有剧集相关的回调
 */
interface DJXPlayListener {
    /**
     * 翻页回调
     * @param position 当前页码
     * @param drama 当前剧集信息
     */
    fun onPageChange(position: Int, drama: DJXDrama) {}

    /**
     * 剧集开始播放回调
     * @param drama 当前剧集信息
     */
    fun onPlay(drama: DJXDrama) {}

    /**
     * 进度变化回调
     * @param currentMs 当前进度
     */
    fun onDurationChange(currentMs: Long) {}

    /**
     * 播放结束回调
     * @param drama 当前剧集信息
     */
    fun onEnd(drama: DJXDrama) {}

    /**
     * 播放完成回调
     * @param drama 当前剧集信息
     */
    fun onComplete(drama: DJXDrama) {}

    /**
     * 跳转播放进度回调
     * @param position 当前页码
     * @param timeMs 跳转后的进度
     */
    fun onSeekTo(position: Int, timeMs: Long) {}

    /**
     * 恢复播放回调
     * @param drama 当前剧集信息
     */
    fun onResume(drama: DJXDrama) {}

    /**
     * 暂停播放回调
     * @param drama 当前剧集信息
     */
    fun onPause(drama: DJXDrama) {}
}
