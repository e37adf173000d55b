// Stand-in for the Mintegral SDK (not served): a banner's bid request.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    final String placementId;
    final String unitId;
    final String floorPrice;

    /**
     * Width and height are dropped in this stub, unlike the SDK's request, which carries the
     * banner size.
     */
    public BannerBidRequestParams(String placementId, String unitId, String floorPrice, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }
}
