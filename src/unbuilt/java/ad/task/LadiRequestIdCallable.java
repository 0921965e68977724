/*
 * Reads request_id from the holder's express view's extra info and returns it as text, or null
 * when the view or id is missing or any exception is thrown.
 */
package ad.task;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class LadiRequestIdCallable implements Callable {
   public final LadiAdHolder owner;

   public LadiRequestIdCallable(LadiAdHolder owner) {
      this.owner = owner;
   }

   public Object call() {
      LadiAdHolder owner = this.owner;

      try {
         LADI ad = owner.expressView;
         if (ad != null) {
            Object requestId = ad.getExtraInfo().get("request_id");
            if (requestId != null) {
               String requestIdText = requestId.toString();
               return requestIdText;
            }
         }
      } catch (Throwable ignored) {
      }

      return null;
   }
}
