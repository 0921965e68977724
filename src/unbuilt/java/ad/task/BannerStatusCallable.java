/*
 * Reports a banner's state as an Integer: 2 when the holder's view exists and isValid returns
 * true, otherwise 4.
 */
package ad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStatusCallable implements Callable {
    public final BannerAdHolder bannerHolder;

    public BannerStatusCallable(BannerAdHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public Object call() {
        UnifiedBannerView bannerView = this.bannerHolder.bannerView;
        return (bannerView == null || !bannerView.isValid()) ? 4 : 2;
    }
}
