// Stand-in for the BIGO Ads SDK (not served): a banner request for one slot and size.
package sg.bigo.ads.api;

public class BannerAdRequest extends AdRequest {
    AdSize size = AdSize.BANNER;

    public static class Builder extends AdRequest.Builder<BannerAdRequest, Builder> {
        public Builder() {
            super(new BannerAdRequest());
        }

        public Builder withAdSizes(AdSize... sizes) {
            request.size = sizes[0];
            return this;
        }
    }
}
