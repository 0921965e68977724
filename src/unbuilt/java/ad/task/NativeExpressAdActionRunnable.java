/*
 * Carries out one of three jobs on a holder's express view: action 0 renders it, action 1 destroys
 * it, and any other action sends a win notification priced at the holder's cpm truncated to int.
 */
package ad.task;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeExpressAdActionRunnable implements Runnable {
   public final int action;
   public final LadiAdHolder owner;

   public NativeExpressAdActionRunnable(LadiAdHolder owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      int action = this.action;
      switch (action) {
         case 0:
            NativeExpressADView renderView = this.owner.expressView;
            if (renderView != null) {
               renderView.render();
            }
            return;
         case 1:
            NativeExpressADView destroyView = this.owner.expressView;
            if (destroyView != null) {
               // The holder keeps its reference to the destroyed view.
               destroyView.destroy();
            }
            return;
         default:
            LadiAdHolder owner = this.owner;
            // Unlike render and destroy, this path has no null check, so a loaded view is
            // required.
            NativeExpressADView winningView = owner.expressView;
            int cpm = (int)owner.getCpm();
            winningView.sendWinNotification(cpm);
      }
   }
}
