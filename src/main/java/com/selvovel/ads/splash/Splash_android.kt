/*
 * Shows a CSJ splash ad full-screen in Compose and reports its show and close to the caller. The
 * composable builds an ad slot sized to the window in dp and starts one load inside a
 * LaunchedEffect. The loaded splash view goes into Compose state, which triggers recomposition,
 * and the AndroidView update step moves that view into a FrameLayout host. A missing activity, a
 * load failure, a render failure and the ad's own close each end in onClose, while onShow receives
 * the eCPM data from the mediation manager.
 */
package com.selvovel.ads.splash

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.viewinterop.AndroidView

import co.touchlab.kermit.Logger

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import ads.CsjAdEcpm
import com.selvovel.ads.AppContextHolder

@Composable
fun SplashAdView(
    codeId: String,
    flag: Boolean,
    onShow: (CsjAdEcpm) -> Unit,
    onClose: () -> Unit,
) {
    val activity = AppContextHolder.currentActivity
    // With no current activity, nothing can load, so the caller is told to close right away during
    // composition.
    if (activity == null) {
        onClose()
        Logger.d("activity is null")
        return
    }

    // Setting this from the load callback recomposes, so AndroidView's update runs again with the
    // new view.
    var adView: View? by remember { mutableStateOf<View?>(null) }
    val density = LocalDensity.current
    // containerSize is in pixels; for example, 1080 px at density 3.0 becomes 360 dp, and .value
    // gives the Float the slot builder takes.
    val screenWidth = with(density) {
        LocalWindowInfo.current.containerSize.width.toDp()
    }.value
    val screenHeight = with(density) {
        LocalWindowInfo.current.containerSize.height.toDp()
    }.value

    // 创建广告
    val adSlot = AdSlot.Builder()
        .setCodeId(codeId)
        .setImageAcceptedSize(1080, 1920)
        .setExpressViewAcceptedSize(
            screenWidth,
            screenHeight
        )
        .setAdLoadType(TTAdLoadType.LOAD)
        .build()
    // Loads once per composition entry. The last argument is the 3500 ms timeout.
    LaunchedEffect(Unit) {
    TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadSuccess(cjsSplashAd: CSJSplashAd?) {
            // 广告容器
            adView = cjsSplashAd?.splashView
        }

        override fun onSplashLoadFail(
            p0: CSJAdError?,
        ) {
            onClose()
        }

        // Show and close events are only wired up after rendering succeeds, so an ad that never
        // renders reports no onShow.
        override fun onSplashRenderSuccess(cjsSplashAd: CSJSplashAd?) {
            cjsSplashAd?.let {
                it.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(
                        cjsSplashAd: CSJSplashAd?,
                    ) {
                        // This reads from the outer rendered ad, not the callback parameter; a
                        // null mediation manager yields all-null eCPM fields.
                        val showEcpm = it.mediationManager?.showEcpm
                        onShow(CsjAdEcpm(
                            showEcpm?.ecpm,
                            showEcpm?.sdkName,
                            showEcpm?.slotId,
                        ))
                    }

                    override fun onSplashAdClick(
                        cjsSplashAd: CSJSplashAd?,
                    ) {

                    }

                    // The close reason in p1 is ignored; every close ends the splash.
                    override fun onSplashAdClose(
                        cjsSplashAd: CSJSplashAd?,
                        p1: Int,
                    ) {
                        onClose()
                    }
                })
            }
        }

        override fun onSplashRenderFail(
            p0: CSJSplashAd?,
            p1: CSJAdError?,
        ) {
            onClose()
        }

    }, 3500)
    }

    AndroidView(
        factory = ::createAdContainer,
        modifier = Modifier.fillMaxSize(),
        update = { container ->
            updateAdContainer(adView, container)
        }
    )
}


private fun updateAdContainer(
    adView: View?,
    container: FrameLayout,
) {
    // Clearing the container first keeps at most one child in it, and it lets the same view be
    // added again on later updates without already having a parent.
    container.removeAllViews()
    adView?.let {
        container.addView(it)
    }
}

private fun createAdContainer(ctx: Context) =
    FrameLayout(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
