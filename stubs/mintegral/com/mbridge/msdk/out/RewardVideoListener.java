// Stand-in for the Mintegral SDK (not served): what a bid rewarded video reports.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(MBridgeIds ids);
    void onLoadSuccess(MBridgeIds ids);
    void onVideoLoadFail(MBridgeIds ids, String message);
    void onAdShow(MBridgeIds ids);
    void onAdClose(MBridgeIds ids, RewardInfo info);
    void onShowFail(MBridgeIds ids, String message);
    void onVideoAdClicked(MBridgeIds ids);
    void onVideoComplete(MBridgeIds ids);
    void onEndcardShow(MBridgeIds ids);
}
