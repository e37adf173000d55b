// Stand-in for the DT Exchange (Fyber) SDK (not served): banner events with the impression's data.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdViewEventsListenerWithImpressionData extends InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot spot, ImpressionData data);
}
