// Stand-in for the BIGO Ads SDK (not served): the loader of one kind of ad.
package sg.bigo.ads.api;

public class NativeAdLoader extends AdLoader<NativeAd, NativeAdRequest> {
    @Override
    NativeAd create(NativeAdRequest request) {
        return new NativeAd(request.slotId);
    }

    public static class Builder extends AdLoader.Builder<NativeAd, NativeAdLoader, Builder> {
        public Builder() {
            super(new NativeAdLoader());
        }
    }
}
