// Stand-in for the DT Exchange (Fyber) SDK (not served): told when a full-screen ad rewards the user.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot spot);
}
