/*
 * Runnable that turns a captured stack trace into an ENSURE report. It skips frames before
 * startIndex and formats the rest into text. It builds a body from the first kept frame, that
 * text, the message, the running thread's name and the tag, then merges extras into it. The body
 * is then passed through the bus, AdHelper and a debug log, and its JSON is handed to
 * EnsureUploader. Missing or too-short input ends the task silently.
 */
package app.crash;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import upload.AdHelper;

import stack.StackFormatter;

import log.DebugLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.r;

import org.json.JSONObject;

import app.crash.runtime.CrashContext;
import body.EnsureBody;
import ensure.EnsureUploader;

public final class EnsureStackTask implements Runnable {
   public final Map extras;
   public final StackTraceElement[] stackTrace;
   /**
    * Index of the first frame to report; frames before it are skipped.
    */
   public final int startIndex;
   public final String message;
   public final String tag;

   public EnsureStackTask(StackTraceElement[] stackTrace, int startIndex, String message, String tag, Map extras) {
      this.stackTrace = stackTrace;
      this.startIndex = startIndex;
      this.message = message;
      this.tag = tag;
      this.extras = extras;
   }

   @Override
   public void run() {
      StackTraceElement[] stackTrace = this.stackTrace;
      int startIndex = this.startIndex;
      String message = this.message;
      String tag = this.tag;
      Map extras = this.extras;
      if (stackTrace == null) {
         return;
      }

      // Any failure while formatting or sending is caught and only logged through DebugLog.error.
      try {
         // At least one frame must follow startIndex. With 3 frames and startIndex 2, the check 3
         // <= 3 returns without reporting.
         if (stackTrace.length <= startIndex + 1) {
            return;
         }

         StackTraceElement element = stackTrace[startIndex];
         if (element == null) {
            return;
         }

         String stackText;
         if (stackTrace.length <= 0) {
            stackText = null;
         } else {
            StringBuilder builder = new StringBuilder();

            // Formats every frame from startIndex to the end into one block. The frame at
            // startIndex also becomes the report's top element.
            for (int index = startIndex; index < stackTrace.length; ++index) {
               StackTraceElement frame = stackTrace[index];
               StackFormatter.append(frame, builder);
            }

            stackText = builder.toString();
         }

         if (TextUtils.isEmpty(stackText)) {
            return;
         }

         // The thread name recorded is that of the thread running this task, which need not be the
         // one that captured the stack.
         EnsureBody body = EnsureBody.create(element, stackText, message, Thread.currentThread().getName(), tag);
         r.d(extras, body);
         // The body is assembled as the ENSURE type and the result is discarded. The same body
         // object is reported and uploaded next.
         CrashContext.getNpthBus().assemble(CrashType.ENSURE, body);
         ConcurrentHashMap records = AdHelper.records;
         AdHelper.report(com.apm.insight.g.b_3, body);
         DebugLog.debug("[report] " + message);
         EnsureUploader.getInstance();
         JSONObject json = body.json;
         EnsureUploader.upload(json);
      } catch (Throwable error) {
         DebugLog.error();
      }
   }
}
