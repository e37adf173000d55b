// Stand-in for the BIGO Ads SDK (not served): a request for one slot.
package sg.bigo.ads.api;

public class NativeAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder<NativeAdRequest, Builder> {
        public Builder() {
            super(new NativeAdRequest());
        }
    }
}
