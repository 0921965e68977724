/*
 * Reports the holder's reward video state as an int code.
 */
package ks.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardVideoStatusCallable implements Callable {
    public final RewardVideoHolder owner;

    public RewardVideoStatusCallable(RewardVideoHolder holder) {
        this.owner = holder;
    }

    @Override
    public Object call() {
        KsRewardVideoAd ksRewardVideoAd = this.owner.rewardVideoAd;
        // The ad is read from the holder on each call. The result is 2 only when an ad is present
        // and isAdEnable is true, and 4 otherwise.
        return (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) ? 2 : 4;
    }
}
