/*
 * Fills the shared ExpressDrawAdPool from a native-express load request. Both outcomes clear
 * isLoading first. Success appends each returned ad to the end of adQueue and logs the count.
 * Failure logs the code and message at Debug. Code 20001 also sets isCached to true and logs a
 * Warn line.
 */
package ads;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 广告加载监听器
 */
public final class DrawAdPreloadListener implements TTAdNative.NativeExpressAdListener {
    @Override
    public void onError(final int code, final String message) {
        ExpressDrawAdPool.isLoading = false;

        // 错误码 20001 时停止后续所有广告请求
        if (code == 20001) {
            ExpressDrawAdPool.isCached = true;
            final Logger.Companion logger = Logger.Companion;
            final String tag = logger.getTag();
            final Severity severity = Severity.Warn;
            if (com.ss.ttvideoengine.a_2.a(logger, severity) <= 0) {
                logger.processLog(severity, tag, null, "DrawAdManager preload error 20001: disable all ad requests");
            }
        }

        // This Debug log runs for every error, including 20001, so that code produces both a Warn
        // and a Debug line.
        final Logger.Companion logger = Logger.Companion;
        final String text = "DrawAd preload error: " + code + ", " + message;
        final String tag = logger.getTag();
        final Severity severity = Severity.Debug;
        if (com.ss.ttvideoengine.a_2.a(logger, severity) <= 0) {
            logger.processLog(severity, tag, null, text);
        }
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
        ExpressDrawAdPool.isLoading = false;

        // A null list adds nothing and logs "size=null", because String.valueOf receives a null
        // Integer; an empty list logs "size=0".
        if (list != null) {
            for (final TTNativeExpressAd ad : (Iterable<TTNativeExpressAd>) CollectionsKt.l(list)) {
                // addLast keeps arrival order, so ads from this batch sit behind those already
                // queued.
                ExpressDrawAdPool.adQueue.addLast(ad);
            }
        }
        final Logger.Companion logger = Logger.Companion;
        final String text = "DrawAd preload success, size=" + String.valueOf(list != null ? Integer.valueOf(list.size()) : null);
        final String tag = logger.getTag();
        final Severity severity = Severity.Debug;
        if (com.ss.ttvideoengine.a_2.a(logger, severity) <= 0) {
            logger.processLog(severity, tag, null, text);
        }
    }
}
