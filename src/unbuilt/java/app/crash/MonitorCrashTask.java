/*
 * Defers a crash-monitor call. The constructor captures the monitor, throwable, message, data map
 * and type, and run passes all five unchanged, in that order, to r.k on whichever thread executes
 * the task.
 */
package app.crash;

import com.apm.insight.MonitorCrash;

import java.util.Map;

import kotlin.collections.r;

public final class MonitorCrashTask implements Runnable {
   public final String message;
   public final Throwable throwable;
   public final Map data;
   public final String type;
   public final MonitorCrash monitor;

   public MonitorCrashTask(MonitorCrash monitor, Throwable throwable, String message, Map data, String type) {
      this.monitor = monitor;
      this.throwable = throwable;
      this.message = message;
      this.data = data;
      this.type = type;
   }

   @Override
   public void run() {
      r.k(this.monitor, this.throwable, this.message, this.data, this.type);
   }
}
