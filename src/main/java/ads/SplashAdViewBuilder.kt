package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Builds the splash ad's container. With preload it shows the ad cached by the hot-start preload
 * (SplashAdHolder) when there is one; otherwise it loads a splash ad into the container. Disabled,
 * it closes at once. A skip reaches onClose like any other close.
 */
class SplashAdViewBuilder(
    private val context: Context,
    private val activity: Activity,
    private val preload: Boolean,
    private val enabled: Boolean,
    private val onClose: () -> Unit,
    onSkip: () -> Unit,
    private val onAdShow: (CsjAdEcpm) -> Unit,
) {
    fun build(): View {
        val container = FrameLayout(context)
        val cached = SplashAdHolder.currentAd
        when {
            !enabled -> onClose()
            preload && cached != null -> {
                cached.setSplashAdListener(SplashShowListener(onAdShow, {}, onClose))
                cached.showSplashView(container)
            }
            else -> TTAdSdk.getAdManager().createAdNative(activity)
                .loadSplashAd(buildSplashSlot(activity, "YOUR_SPLASH_AD_CODE_ID", false), SplashRenderListener(onClose, container, onAdShow), 3500)
        }
        return container
    }
}
