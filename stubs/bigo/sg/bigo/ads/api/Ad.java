// Stand-in for the BIGO Ads SDK (not served): what every loaded ad has.
package sg.bigo.ads.api;

public interface Ad {
    boolean isExpired();

    void destroy();

    String getCreativeId();

    /** The ad's bid, null for the ad of a slot that does not bid. */
    AdBid getBid();
}
