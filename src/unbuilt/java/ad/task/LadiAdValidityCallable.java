/*
 * Reports whether the holder's ad data exists and is valid, returning the Integer 2 when it is and
 * 4 when it is missing or invalid.
 */
package ad.task;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class LadiAdValidityCallable implements Callable {
   public final NativeAdHolder owner;

   public LadiAdValidityCallable(NativeAdHolder owner) {
      this.owner = owner;
   }

   public Object call() {
      LADI ad = this.owner.adData;
      boolean valid;
      if (ad != null && ad.isValid()) {
         valid = true;
      } else {
         valid = false;
      }

      int status = valid ? 2 : 4;
      return status;
   }
}
