// Stand-in for the Chartboost SDK (not served): the rewarded ad's callback dispatch of what happens on a shown ad. The events name no ad id.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.RewardEvent;

public class ha_2 {
    /** The reward is earned. */
    public static void a(RewardedCallback callback, Rewarded rewarded) {
        callback.onRewardEarned(new RewardEvent(null, rewarded));
    }

    /** The rewarded ad is clicked. */
    public static void b(RewardedCallback callback, Rewarded rewarded) {
        callback.onAdClicked(new ClickEvent(null, rewarded), null);
    }

    /** The rewarded ad is dismissed. */
    public static void c(RewardedCallback callback, Rewarded rewarded) {
        callback.onAdDismiss(new DismissEvent(null, rewarded));
    }
}
