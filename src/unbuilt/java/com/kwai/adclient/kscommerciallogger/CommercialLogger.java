/*
 * Routes log events to a sink through one shared instance obtained from getInstance. init stores
 * the config, the sink, optional extra JSON and the debug and report flags, which stay false until
 * then. report then runs the event through LogHelper checks and writes its tag and string form to
 * the sink. Without init, report writes nothing.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.adapter.LogConfig;
import com.kwai.adclient.kscommerciallogger.adapter.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class CommercialLogger {

    private boolean isDebug;
    private boolean reportEnabled;
    private LogConfig logConfig;
    private LogSink logSink;
    private JSONObject extraJson;

    /**
     * Singleton
     */
    public static CommercialLogger getInstance() {
        return CommercialLogger.SingletonHolder.getInstance();
    }

    private CommercialLogger() {
        isDebug = false;
        reportEnabled = false;
    }

    private void prepareRecord(@NonNull LogEvent event) {
        if (logConfig == null) {
            return;
        }

        if (event.getEventType() != null) {
            String eventType = event.getEventType().value;
        }
        if (event.getReportType() != null) {
            event.getReportType().getValue();
        }
        event.getBizId();

        // These checks run only after the config null check above, so events reported before init
        // skip them.
        LogHelper.check(event.getMessage());
        LogHelper.check(event.getExtra());
    }

    public final JSONObject getExtraJson() {
        return extraJson;
    }

    public final boolean isReportEnabled() {
        return reportEnabled;
    }

    /**
     * Overwrites all five fields on each call, so a later init replaces the earlier sink and
     * config; extraJson may be null.
     */
    public final void init(
            @NonNull LogConfig logConfig,
            @NonNull LogSink logSink,
            @Nullable JSONObject extraJson,
            boolean isDebug,
            boolean reportEnabled) {
        this.logConfig = logConfig;
        this.logSink = logSink;
        this.extraJson = extraJson;
        this.isDebug = isDebug;
        this.reportEnabled = reportEnabled;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    public final void report(LogEvent logEvent) {
        // Null events are dropped before any checking or logging.
        if (logEvent == null) {
            return;
        }

        prepareRecord(logEvent);
        // The sink is null until init, so events reported earlier are never written.
        if (logSink != null) {
            logSink.log(logEvent.getTag(), logEvent.toString());
        }
    }

    public static final class SingletonHolder {
        private static CommercialLogger instance;

        /**
         * Creates the logger on the first call and returns that same instance on every later call.
         */
        public static CommercialLogger getInstance() {
            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }
}
