// Stand-in for the Pangle SDK (not served): the outcome of an ad's bid, told to the network.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winnerSource);
}
