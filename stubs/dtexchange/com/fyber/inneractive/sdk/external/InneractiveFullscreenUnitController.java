// Stand-in for the DT Exchange (Fyber) SDK (not served): the full-screen unit controller. A show of a ready spot reports the impression, the reward to a rewarded listener and the dismissal on the main thread; a spot no longer ready enters the error state.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends SpotController {
    private InneractiveFullscreenAdEventsListener listener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    public void addContentController(InneractiveFullscreenVideoContentController content) {
        // The video plays nothing.
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.listener = listener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        rewardedListener = listener;
    }

    public void show(Activity activity) {
        // Unlike the SDK, no ad activity opens; every event is reported at once.
        InneractiveAdManager.main.post(() -> {
            ImpressionData data = spot.takeImpression();
            if (listener == null) return;
            if (data == null) {
                listener.onAdEnteredErrorState(spot, new AdDisplayError("The ad is no longer ready"));
                return;
            }
            listener.onAdImpression(spot);
            if (listener instanceof InneractiveFullscreenAdEventsListenerWithImpressionData) {
                ((InneractiveFullscreenAdEventsListenerWithImpressionData) listener).onAdImpression(spot, data);
            }
            if (rewardedListener != null) rewardedListener.onAdRewarded(spot);
            listener.onAdDismissed(spot);
        });
    }
}
