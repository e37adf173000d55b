// Stand-in for the BIGO Ads SDK (not served): the loader of one kind of ad.
package sg.bigo.ads.api;

public class RewardVideoAdLoader extends AdLoader<RewardVideoAd, RewardVideoAdRequest> {
    @Override
    RewardVideoAd create(RewardVideoAdRequest request) {
        return new RewardVideoAd(request.slotId);
    }

    public static class Builder extends AdLoader.Builder<RewardVideoAd, RewardVideoAdLoader, Builder> {
        public Builder() {
            super(new RewardVideoAdLoader());
        }
    }
}
