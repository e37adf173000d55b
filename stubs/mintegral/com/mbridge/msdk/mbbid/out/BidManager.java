// Stand-in for the Mintegral SDK (not served): bids for an ad unit on a background thread. It bids
// the floor (0.01 without one) and fails for an empty unit id; each token loads one ad.
package com.mbridge.msdk.mbbid.out;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BidManager {
    private static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<>());
    private final String unitId;
    private final String floorPrice;
    private BidListennning listener;

    public BidManager(BannerBidRequestParams params) {
        this(params.placementId, params.unitId, params.floorPrice);
    }

    public BidManager(String placementId, String unitId, String floorPrice) {
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        new Thread(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onFailed("unitId is empty");
                return;
            }
            String token = UUID.randomUUID().toString();
            TOKENS.add(token);
            listener.onSuccessed(new BidResponsed(token, floorPrice != null ? floorPrice : "0.01"));
        }).start();
    }

    /** Takes the token; answers whether it was one of a bid not yet loaded or lost. */
    public static boolean redeem(String token) {
        return TOKENS.remove(token);
    }
}
