/*
 * Returns the Integer 2 when the holder's interstitial ad exists and isValid() is true, and 4
 * otherwise, including when no ad is loaded.
 */
package ad.task;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class LiteAdValidityCallable implements Callable {
   public final InterstitialAdHolder owner;

   public LiteAdValidityCallable(InterstitialAdHolder owner) {
      this.owner = owner;
   }

   public Object call() {
      LiteAbstractAD ad = this.owner.interstitialAd;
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
