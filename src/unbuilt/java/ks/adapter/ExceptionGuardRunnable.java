/*
 * Runnable with two behaviours chosen by the constructor. Mode 0 loads an ad through an
 * AdLoadTarget and then saves a sampled tag. Mode 1 runs a TaskDispatcher and logs any Throwable
 * instead of letting it escape. Both modes reuse the three Object fields with different types, so
 * every cast in run depends on mode.
 */
package ks.adapter;

import android.content.Context;
import android.util.Log;

import app.tasks.TaskDispatcher;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

import logging.LogPrinter;
import logging.Logger;

import util.StringBuilders;

public final class ExceptionGuardRunnable implements Runnable {
    public final Object extra;
    public final Object payload;
    public final Object trace;
    public final int mode;

    public ExceptionGuardRunnable(TaskDispatcher dispatcher, String tag) {
        this.mode = 1;
        this.payload = dispatcher;
        this.extra = tag;
        // Captured at construction, not at failure, so the logged trace shows where the task was
        // created rather than the worker thread's stack.
        this.trace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    public ExceptionGuardRunnable(AdLoadTarget target, Context ctx, MediationAdSlotValueSet p) {
        this.mode = 0;
        this.trace = target;
        this.payload = ctx;
        this.extra = p;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.payload;
                ((AdLoadTarget) this.trace).loadAd(context.getApplicationContext(), (MediationAdSlotValueSet) this.extra);
                TaskRunner.saveSampledTag(context.getApplicationContext(), ExceptionGuardRunnable.class.getName());
                break;
            default:
                try {
                    ((TaskDispatcher) this.payload).run();
                } catch (Throwable e) {
                    LogPrinter printer = Logger.get();
                    String message = StringBuilders.of("Thread:").append((String) this.extra).append(" exception\n")
                            .append((String) this.trace).toString();
                    // Logged at level 1 with the thread tag, the creation trace and the caught
                    // Throwable, after which the task ends normally.
                    Object[] args = new Object[0];
                    ((Logger) printer).log(1, e, message, args);
                }
                break;
        }
    }
}
