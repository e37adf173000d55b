// Stand-in for the Chartboost SDK (not served): the event of a recorded impression.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class ImpressionEvent extends AdEvent {
    public ImpressionEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
