/*
 * Consumes ApiResult values from an ad-config flow. A Success carries an AdConfig, which is logged
 * at Debug and stored through AppSettings.updateAdConfig. An Error has its exception logged at
 * Error, and settings are left unchanged. Each emit finishes synchronously by returning Unit, and
 * one shared instance serves as the collector.
 */
package app.splash.privacy;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.selvovel.playlet.data.model.AdConfig;
import com.selvovel.playlet.data.network.ApiResult;
import com.selvovel.playlet.data.setting.AppSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 广告配置收集器
 */
public final class AdConfigCollector implements FlowCollector {
    public static final AdConfigCollector collector = new AdConfigCollector();

    @Override
    public Object emit(final Object value, final Continuation $completion) {
        // A value that is not an ApiResult makes this cast throw ClassCastException.
        final ApiResult result = (ApiResult) value;

        if (result instanceof ApiResult.Success) {
            final AdConfig config = (AdConfig) ((ApiResult.Success) result).getData();
            final Logger.Companion logger = Logger.Companion;
            final String text = "\u83b7\u53d6\u5e7f\u544a\u914d\u7f6e\u6210\u529f:" + config;
            final String tag = logger.getTag();
            final Severity severity = Severity.Debug;
            // The text is built eagerly but only passed to processLog when the configured minimum
            // severity is at or below Debug; with minimum Info, for example, this line is skipped
            // while the settings update still happens.
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, tag, null, text);
            }
            AppSettings.INSTANCE.updateAdConfig(config);
        }

        // This is a second independent check rather than an else, so a result of any other subtype
        // logs nothing and just returns Unit.
        if (result instanceof ApiResult.Error) {
            final Exception e = ((ApiResult.Error) result).getException();
            final Logger.Companion logger = Logger.Companion;
            final String text = "\u83b7\u53d6\u5e7f\u544a\u914d\u7f6e\u5931\u8d25:" + e;
            final String tag = logger.getTag();
            final Severity severity = Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, tag, null, text);
            }
        }

        return Unit.INSTANCE;
    }
}
