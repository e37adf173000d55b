// Stand-in for the BIGO Ads SDK (not served): the banner loader.
package sg.bigo.ads.api;

public class BannerAdLoader extends AdLoader<BannerAd, BannerAdRequest> {
    @Override
    BannerAd create(BannerAdRequest request) {
        return new BannerAd(request.slotId, request.size);
    }

    public static class Builder extends AdLoader.Builder<BannerAd, BannerAdLoader, Builder> {
        public Builder() {
            super(new BannerAdLoader());
        }
    }
}
