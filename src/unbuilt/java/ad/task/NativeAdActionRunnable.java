/*
 * Action 0 destroys the holder's native ad data if present, leaving the holder's reference set;
 * any other action sends a win notification at the holder's cpm truncated to int.
 */
package ad.task;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdActionRunnable implements Runnable {
   public final int action;
   public final NativeAdHolder owner;

   public NativeAdActionRunnable(NativeAdHolder owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      int action = this.action;
      switch (action) {
         case 0:
            NativeUnifiedADData adData = this.owner.adData;
            if (adData != null) {
               adData.destroy();
            }
            return;
         default:
            NativeAdHolder owner = this.owner;
            // No null check here, so adData must exist when this action runs.
            NativeUnifiedADData winningAd = owner.adData;
            int cpm = (int)owner.getCpm();
            winningAd.sendWinNotification(cpm);
      }
   }
}
