// Stand-in for the BIGO Ads SDK (not served): a request for one slot.
package sg.bigo.ads.api;

public class RewardVideoAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder<RewardVideoAdRequest, Builder> {
        public Builder() {
            super(new RewardVideoAdRequest());
        }
    }
}
