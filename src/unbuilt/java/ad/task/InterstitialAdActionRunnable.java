/*
 * Runs one of two jobs on an interstitial holder: action 0 destroys the ad and clears the holder's
 * reference, and any other action sends a win notification priced at the holder's cpm.
 */
package ad.task;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialAdActionRunnable implements Runnable {
   public final int action;
   public final InterstitialAdHolder owner;

   public InterstitialAdActionRunnable(InterstitialAdHolder owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      int action = this.action;
      switch (action) {
         case 0:
            InterstitialAdHolder holder = this.owner;
            UnifiedInterstitialAD interstitialAd = holder.interstitialAd;
            if (interstitialAd != null) {
               interstitialAd.destroy();
               holder.interstitialAd = null;
            }
            return;
         default:
            InterstitialAdHolder owner = this.owner;
            UnifiedInterstitialAD winningAd = owner.interstitialAd;
            // The int cast truncates a fractional price, e.g. 12.9 becomes 12; the ad is not
            // null-checked, so it must be loaded first.
            int cpm = (int)owner.getCpm();
            winningAd.sendWinNotification(cpm);
      }
   }
}
