// Stand-in for the Vungle SDK (not served): a placement of the app's configuration.
package adconfig;

public class PlacementInfo {
    private final String type;
    private final boolean headerBidding;

    public PlacementInfo(String type, boolean headerBidding) {
        this.type = type;
        this.headerBidding = headerBidding;
    }

    public boolean isNative() { return type.equals("native"); }
    public boolean isMREC() { return type.equals("mrec"); }
    public boolean isBannerNonMREC() { return type.equals("banner"); }
    public boolean isInterstitial() { return type.equals("interstitial"); }
    public boolean isRewardedVideo() { return type.equals("rewarded"); }
    public boolean getHeaderBidding() { return headerBidding; }
}
