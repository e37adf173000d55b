package rewardedads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Keeps the ad that an app-side wrapper loaded, until it is shown.
 */
public class AdHolder {
    /**
     * Null until a load sets it, so the getter may return null.
     */
    private RewardedAd rewardedAd;

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }
}
