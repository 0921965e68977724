/*
 * Runnable that sends a user-defined Java crash report: run wraps the string in Params, has
 * CrashContext.assembly build the CUSTOM_JAVA payload, and starts a JsonTask for it on a new
 * GridScrollFlow thread. Every failure in run, including an uninitialised assembly, is swallowed,
 * so the report is silently dropped.
 */
package crash;

import com.bytedance.sdk.component.thread.executor.GridScrollFlow;

import app.stats.JsonTask;
import app.stats.TaskManager;

import crash.context.CrashContext;
import crash.params.Params;
import crash.types.CrashType2;

import java.util.UUID;

import org.json.JSONObject;

public final class CustomJavaTask implements Comparable, Runnable {
    public final String reportData;


    public CustomJavaTask(String s) {
        this.reportData = s;
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    /**
     * Every pair compares as equal, so a priority queue gives these tasks no ordering among
     * themselves. A non-CustomJavaTask argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        CustomJavaTask otherTask = (CustomJavaTask) other;
        return 0;
    }


    @Override
    public final void run() {
        try {
            Params params = new Params();
            params.put("data", this.reportData);
            // Marks the report as user-defined, which separates it from automatically captured
            // crashes.
            params.put("userdefine", 1);
            if (CrashContext.assembly == null) {
                throw new IllegalArgumentException("CrashContextAssembly not init");
            }
            Params assembled = CrashContext.assembly.assemble(CrashType2.CUSTOM_JAVA, params);
            TaskManager.getInstance();
            JSONObject json = assembled.json;
            // only non-empty reports are handed to a background thread
            if (json != null && json.length() != 0) {
                JsonTask task = new JsonTask(json, 2);
                new GridScrollFlow(task, "hreadExecutor").start();
                return;
            }
        } catch (Throwable ignored) {

        }

    }


}
