package com.selvovel.ads.csj

/**
 * Maps one to one onto TTAdLoadType in toTTAdLoadType.
 */
enum class CSJAdLoadType {
    /**
     * 未知
     */
    UNKNOWN,
    /**
     * 预加载 PRELOAD 类型
     */
    PRELOAD,
    /**
     * 普通请求类型
     */
    LOAD,
}
