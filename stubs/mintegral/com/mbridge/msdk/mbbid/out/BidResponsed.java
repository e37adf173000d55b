// Stand-in for the Mintegral SDK (not served): a bid, its price and the token that loads its ad.
// A lost bid's token no longer loads.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String bidToken;
    private final String price;

    BidResponsed(String bidToken, String price) {
        this.bidToken = bidToken;
        this.price = price;
    }

    public String getBidToken() { return bidToken; }

    public String getPrice() { return price; }

    /**
     * Sends nothing in this stub, unlike the SDK, which reports the win.
     */
    public void sendWinNotice(Context context) {
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        BidManager.redeem(bidToken);
    }
}
