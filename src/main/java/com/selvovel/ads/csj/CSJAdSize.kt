package com.selvovel.ads.csj

/**
 * Express view sizes are in dp while image sizes are in px, so the two pairs must not be mixed.
 */
data class CSJAdSize(
    /**
     * 宽。 单位：dp
     */
    val expressViewAcceptedWidth: Float,
    /**
     * 高。 单位：dp
     */
    val expressViewAcceptedHeight: Float,
    /**
     * 广告图片宽。 单位：px
     */
    val imageAcceptedWidth: Int,
    /**
     * 广告图片高。 单位：px
     */
    val imageAcceptedHeight: Int,
) {

}
