/*
 * Runs one of two actions on a BannerAdHolder's view, chosen by the type fixed at construction.
 */
package ad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

// Type 0 destroys the banner; any other type sends the win notification
public final class BannerTask implements Runnable {
    public final int type;
    public final BannerAdHolder bannerHolder;

    public BannerTask(BannerAdHolder bannerHolder, int type) {
        this.type = type;
        this.bannerHolder = bannerHolder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                UnifiedBannerView bannerView = this.bannerHolder.bannerView;
                // A missing view makes the destroy action do nothing.
                if (bannerView != null) {
                    bannerView.destroy();
                    return;
                }
                return;
            default:
                BannerAdHolder bannerHolder = this.bannerHolder;
                // This branch expects bannerView to be set; the CPM is narrowed to int before it
                // is sent.
                bannerHolder.bannerView.sendWinNotification((int) bannerHolder.getCpm());
                break;
        }
    }
}
