package com.selvovel.ads.csj

/**
 * @param code error code
 * @param message error message
 */
data class CSJAdError(
    val code: Int,
    val message: String
)
