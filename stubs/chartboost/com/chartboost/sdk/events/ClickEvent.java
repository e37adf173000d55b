// Stand-in for the Chartboost SDK (not served): the event of a click request.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class ClickEvent extends AdEvent {
    public ClickEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
