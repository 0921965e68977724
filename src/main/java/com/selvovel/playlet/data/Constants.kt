/*
 * Holds app-wide fixed values: tab titles in display order, the share and agreement web addresses,
 * and the WeChat app id.
 */
package com.selvovel.playlet.data

object Constants {

    val TAB_MENU = listOf("剧场", "热播剧", "新剧", "迷雾剧场", "古装剧场")

    const val SHARE_URL = "https://app.example/share/"

    const val URL_BEIAN = "https://beian.miit.gov.cn"
    const val URL_PRIVACY_AGREEMENT = "https://app.example/agreement/privacy.html"
    const val URL_USER_AGREEMENT = "https://app.example/agreement/user.html"

    const val WECHAT_APPID = "YOUR_WECHAT_APPID"
}
