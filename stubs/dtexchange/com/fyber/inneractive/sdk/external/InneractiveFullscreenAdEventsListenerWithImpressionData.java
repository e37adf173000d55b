// Stand-in for the DT Exchange (Fyber) SDK (not served): full-screen events with the impression's data.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListenerWithImpressionData extends InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot spot, ImpressionData data);
}
