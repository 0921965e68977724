/*
 * Looks up request_id in the banner view's extra-info map and returns it as a string, or null when
 * there is no view, no id, or any exception.
 */
package ad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerRequestIdCallable implements Callable {
   public final BannerAdHolder banner;

   public BannerRequestIdCallable(BannerAdHolder banner) {
      this.banner = banner;
   }

   public Object call() {
      BannerAdHolder banner = this.banner;

      try {
         UnifiedBannerView bannerView = banner.bannerView;
         if (bannerView != null) {
            Object requestId = bannerView.getExtraInfo().get("request_id");
            if (requestId != null) {
               // Non-string ids are turned into text with toString().
               String requestIdText = requestId.toString();
               return requestIdText;
            }
         }
      } catch (Throwable ignored) {
      }

      return null;
   }
}
