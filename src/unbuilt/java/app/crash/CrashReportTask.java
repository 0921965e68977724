/*
 * Runnable that reports a throwable in one of two ways, chosen by the kind it was built with. For
 * a nonzero kind it builds a crash body from the current time, a Context and the throwable. It
 * marks the body user-defined, has the bus assemble it as a custom Java crash, and posts its JSON
 * as an upload task. For kind zero it hands the throwable to r.k with fixed strings.
 */
package app.crash;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.h;

import executor.BaseResult;

import kotlin.collections.r;

import org.json.JSONObject;

import app.crash.runtime.CrashContext;
import body.CrashBody;
import upload.JsonTask;
import upload.TaskManager;

public final class CrashReportTask implements Runnable {
   public final int kind;
   public final Throwable throwable;

   public CrashReportTask(Throwable throwable, int kind) {
      this.kind = kind;
      this.throwable = throwable;
   }

   @Override
   public void run() {
      int kind = this.kind;
      if (kind != 0) {
         // Any Throwable from building, assembling or posting is swallowed, so run never throws
         // from this branch.
         try {
            Context context = h.a;
            CrashBody body = CrashBody.create(System.currentTimeMillis(), context, this.throwable);
            // Marks the report as user-defined before the bus assembles it.
            body.put("userdefine", 1);
            CrashBody assembled = CrashContext.getNpthBus().assemble(CrashType.CUSTOM_JAVA, body);
            if (assembled != null) {
               TaskManager.getInstance();
               JSONObject json = assembled.json;
               // A null or empty JSON object is not posted.
               if (json != null && json.length() != 0) {
                  BaseResult.getInstance().post(new JsonTask(json, 0));
               }
            }
         } catch (Throwable ignored) {
         }
      } else {
         r.k(null, this.throwable, "NPTH_ANR_MONITOR_ERROR", null, "EnsureNotReachHere");
      }
   }
}
