// Stand-in for the BIGO Ads SDK (not served): what its ads share: the slot, the bid of a bidding
// slot's ad (its outcome logged under the tag BigoAdSdk), the hour an ad keeps, and the events of a
// view on screen or of a full-screen show. It renders nothing.
package sg.bigo.ads.api;

import android.util.Log;
import android.view.View;

public abstract class BaseAd implements Ad, AdBid {
    final String slotId;
    private final double price;
    private final long loadTime = System.currentTimeMillis();
    AdInteractionListener listener;

    BaseAd(String slotId) {
        this.slotId = slotId;
        int at = slotId.indexOf('@');
        price = at > 0 ? Double.parseDouble(slotId.substring(at + 1)) : 0;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() - loadTime > 3600000;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public String getCreativeId() {
        return "creative-" + slotId;
    }

    @Override
    public AdBid getBid() {
        return price > 0 ? this : null;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public void notifyWin(Double price, String winnerSource) {
        Log.i("BigoAdSdk", "win " + slotId + " " + price + " " + winnerSource);
    }

    @Override
    public void notifyLoss(Double price, String winnerSource, int lossReason) {
        Log.i("BigoAdSdk", "loss " + slotId + " " + price + " " + winnerSource + " " + lossReason);
    }

    /** The view counts an impression once it is on screen, and reports its clicks. */
    void track(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /** On the main thread: opened, counted, rewarded for a rewarded ad, closed; 1003 offline. */
    void show() {
        AdInteractionListener listener = this.listener;
        BigoAdSdk.main.post(() -> {
            if (!BigoAdSdk.isOnline()) {
                listener.onAdError(new AdError(1003, "Network error"));
                return;
            }
            listener.onAdOpened();
            listener.onAdImpression();
            if (listener instanceof RewardAdInteractionListener) ((RewardAdInteractionListener) listener).onAdRewarded();
            listener.onAdClosed();
        });
    }
}
