// Stand-in for the DT Exchange (Fyber) SDK (not served): the banner's unit controller. It renders nothing into the bound view; once that view is on screen the impression is reported.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

public class InneractiveAdViewUnitController extends SpotController {
    private InneractiveAdViewEventsListener listener;

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.listener = listener;
    }

    public void bindView(ViewGroup view) {
        // Unlike the SDK, nothing is drawn into this view.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ImpressionData data = spot.takeImpression();
                if (data == null || listener == null) return;
                listener.onAdImpression(spot);
                if (listener instanceof InneractiveAdViewEventsListenerWithImpressionData) {
                    ((InneractiveAdViewEventsListenerWithImpressionData) listener).onAdImpression(spot, data);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
