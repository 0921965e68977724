/*
 * Supplies the factory for the Android CSJAd implementation and builds the personalization JSON
 * that goes into the SDK config.
 */
package com.selvovel.ads.csj

import org.json.JSONArray
import org.json.JSONObject

fun getCSJAd(): CSJAd = CSJAdSDKAndroidImpl()


/**
 * 个性化广告开关
 *
 * @param personalTypeValue personalTypeValue 开关值，1为开启 SDK 个性化推荐广告
 * @return 用户标签
 */
internal fun buildPersonalAdsData(personalTypeValue: String): String? {
    // For "1" this returns [{"name":"personal_ads_type","value":"1"}]. Any exception is printed
    // and the function returns null.
    try {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("name", "personal_ads_type")
        jsonObject.put("value", personalTypeValue)
        jsonArray.put(jsonObject)
        return jsonArray.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
