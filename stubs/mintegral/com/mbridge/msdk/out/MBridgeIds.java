// Stand-in for the Mintegral SDK (not served): the ids of an ad unit and the bid token it loads.
package com.mbridge.msdk.out;

import java.io.Serializable;

public class MBridgeIds implements Serializable {
    private final String placementId;
    private final String unitId;
    private String bidToken = "";

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() { return placementId; }
    public String getUnitId() { return unitId; }
    public String getBidToken() { return bidToken; }
    public void setBidToken(String bidToken) { this.bidToken = bidToken; }
}
