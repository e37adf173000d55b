// Stand-in for the BIGO Ads SDK (not served): the loader of one kind of ad.
package sg.bigo.ads.api;

public class InterstitialAdLoader extends AdLoader<InterstitialAd, InterstitialAdRequest> {
    @Override
    InterstitialAd create(InterstitialAdRequest request) {
        return new InterstitialAd(request.slotId);
    }

    public static class Builder extends AdLoader.Builder<InterstitialAd, InterstitialAdLoader, Builder> {
        public Builder() {
            super(new InterstitialAdLoader());
        }
    }
}
