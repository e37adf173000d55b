// Stand-in for the Chartboost SDK (not served): the event of an earned reward.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class RewardEvent extends AdEvent {
    public RewardEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
