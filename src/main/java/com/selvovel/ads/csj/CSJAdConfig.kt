package com.selvovel.ads.csj

/**
 * @param appId 在广告平台上创建应用并获得的 AppId
 * @param appName 应用名称
 * @param isDebug 控制是否展示日志信息的开关
 * @param allowShowNotify 允许 SDK 展示 notification（此参数适用于通知栏消息）
 * @param supportMultiProcess 设置是否支持多进程
 * @param themeStatus 夜间白天模式设置，0 代表白天，1 代表夜间
 */
data class CSJAdConfig(
    val appId: String = "YOUR_CSJ_APP_ID",
    val appName: String = "演示应用",
    val isDebug: Boolean = true,
    val allowShowNotify: Boolean = true,
    val supportMultiProcess: Boolean = true,
    val themeStatus: Int = 0
)
