package ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * 开屏广告 View
 */
@Composable
fun SplashAdView(
    activity: Activity,
    modifier: Modifier = Modifier,
    preload: Boolean = false,
    enabled: Boolean = true,
    onClose: () -> Unit = {},
    onSkip: () -> Unit = {},
    onAdShow: (CsjAdEcpm) -> Unit = {}
) {
    AndroidView(
        modifier = modifier,
        factory = remember(activity, preload, enabled, onClose, onSkip, onAdShow) {
            fun(context: Context): View {
                return SplashAdViewBuilder(
                    context,
                    activity,
                    preload,
                    enabled,
                    onClose,
                    onSkip,
                    onAdShow
                ).build()
            }
        }
    )
}

/**
 * 开屏广告位参数
 */
fun buildSplashSlot(
    activity: Activity,
    codeId: String,
    isPreload: Boolean
): AdSlot {
    val preInfo = PangleSplashRequestInfo()
    val (width, height) = activity.resources.displayMetrics.let { it.widthPixels / it.density to it.heightPixels / it.density }
    // The express size is the whole screen in dp, while the image size stays
    // 1080×1920 on every screen. isPreload only switches the load type between PRELOAD and LOAD.
    // Each call uses new request info.
    return AdSlot.Builder()
        .setCodeId(codeId) //广告位id
        .setImageAcceptedSize(1080, 1920) //设置图片缩放大小
        .setExpressViewAcceptedSize(width, height) //设置尺寸
        .setAdLoadType(if (isPreload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
        .setMediationAdSlot(
            MediationAdSlot.Builder()
                .setMediationSplashRequestInfo(preInfo)
                .build()
        )
        .build()
}
