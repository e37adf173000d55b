// Stand-in for the BIGO Ads SDK (not served): a request for one slot.
package sg.bigo.ads.api;

public class InterstitialAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder<InterstitialAdRequest, Builder> {
        public Builder() {
            super(new InterstitialAdRequest());
        }
    }
}
