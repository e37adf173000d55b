// Stand-in for the Chartboost SDK (not served): the event of a show request.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class ShowEvent extends AdEvent {
    public ShowEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
