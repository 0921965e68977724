/*
 * Loads a rewarded video through the platform SDK and adapts its callbacks to
 * CSJRewardVideoAdListener. loadAd sets the theme on the ad manager, builds an AdSlot from the
 * config and asks a native loader for the ad. A loaded ad is wrapped and given an interaction
 * listener that forwards each event, and only then is it handed to onRewardVideoAdLoad. Rewards
 * are reported from onRewardArrived, not onRewardVerify, and both load errors and a null ad end in
 * onRewardVideoAdLoadFail.
 */
package com.selvovel.ads.csj.reward

import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.CSJAdError
import com.selvovel.ads.csj.toTTAdLoadType

internal class CSJRewardVideoAdLoaderImpl : CSJRewardVideoAdLoader {
    override fun loadAd(
        config: CSJRewardVideoAdConfig,
        listener: CSJRewardVideoAdListener,
    ) {
        val adManager = TTAdSdk.getAdManager()
        // The theme is applied to the manager returned by getAdManager before the native loader is
        // created from it.
        adManager.themeStatus = config.themeStatus
        // The loader is used below through a safe call, so a null loader makes loadAd return
        // without calling the listener at all.
        val ttAdNative = adManager.createAdNative(AppContextHolder.context)

        val adSlot =
            AdSlot
                .Builder()
                // 广告请求码，通过平台申请获取
                .setCodeId(config.codeId)
                .setSupportDeepLink(config.supportDeepLink)
                .setRewardName(config.rewardName) // 用于发放奖励的奖励名称
                .setRewardAmount(config.rewardAmount) // 存在多种奖励类型时，激励视频奖励档位
                .setUserID(config.userId) // 用户id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediaExtra(config.mediaExtra) // 附加参数
                .setAdLoadType(config.loadType.toTTAdLoadType())
                .setOrientation(config.orientation)
                .build()

        ttAdNative?.loadRewardVideoAd(
            adSlot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(
                    code: Int,
                    message: String?,
                ) {
                    // The SDK error code is passed through unchanged, and a null message becomes
                    // "Unknown error".
                    listener.onRewardVideoAdLoadFail(CSJAdError(code, message ?: "Unknown error"))
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    if (ad != null) {
                        // This one wrapper is passed to the load callback and to every interaction
                        // callback except onRewardArrived. The interaction listener is attached
                        // first, so a show from the load callback reports its callbacks.
                        val rewardAd = CSJRewardVideoAdImpl(ad)
                        ad.setRewardAdInteractionListener(
                            object : TTRewardVideoAd.RewardAdInteractionListener {
                                override fun onAdClose() {
                                    listener.onRewardVideoAdClose(rewardAd)
                                }

                                override fun onAdShow() {
                                    listener.onRewardVideoAdShow(rewardAd)
                                }

                                override fun onAdVideoBarClick() {
                                    listener.onRewardVideoAdClick(rewardAd)
                                }

                                override fun onRewardVerify(
                                    rewardVerify: Boolean,
                                    rewardAmount: Int,
                                    rewardName: String?,
                                    errorCode: Int,
                                    errorMsg: String?,
                                ) {
                                    // 同时返回了 onRewardArrived() 和 onRewardVerify() 时，以上报的onRewardArrived()回调为准。
                                }

                                override fun onSkippedVideo() {
                                    listener.onSkippedVideo()
                                }

                                override fun onVideoComplete() {
                                    listener.onVideoComplete(rewardAd)
                                }

                                override fun onVideoError() {
                                    listener.onVideoError(rewardAd)
                                }

                                override fun onRewardArrived(
                                    isRewardValid: Boolean,
                                    rewardType: Int,
                                    extraInfo: Bundle?,
                                ) {
                                    // Each reward builds a new wrapper. The reward name and amount
                                    // are read from the extra bundle, and a missing bundle gives a
                                    // null name and an amount of 0.
                                    listener.onRewardVerify(
                                        CSJRewardVideoAdImpl(ad),
                                        CSJRewardInfo(
                                            isRewardValid = isRewardValid,
                                            rewardType = rewardType,
                                            rewardName = extraInfo?.getString("reward_extra_key_reward_name"),
                                            rewardAmount = extraInfo?.getInt("reward_extra_key_reward_amount") ?: 0,
                                        ),
                                    )
                                }
                            },
                        )
                        listener.onRewardVideoAdLoad(rewardAd)
                    } else {
                        // A success callback that carries no ad is treated as a load failure with
                        // code -1.
                        listener.onRewardVideoAdLoadFail(CSJAdError(-1, "Ad is null"))
                    }
                }

                // The no-argument cached callback is ignored, and only the overload that carries
                // the ad is forwarded.
                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
                    // Each cached notification gets a fresh CSJRewardVideoAdImpl, not the wrapper
                    // passed to the load callback.
                    listener.onRewardVideoCached(CSJRewardVideoAdImpl(ttRewardVideoAd))
                }
            },
        )
    }
}
