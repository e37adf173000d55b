// Stand-in for the Chartboost SDK (not served): the event of a dismissed ad.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class DismissEvent extends AdEvent {
    public DismissEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
