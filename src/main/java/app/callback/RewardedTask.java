/*
 * Runnable that forwards a rewarded ad and its callback to one of three static ha_2 methods,
 * chosen by the kind given at construction.
 */
package app.callback;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.ha_2;

public final class RewardedTask implements Runnable {
    public final int kind;
    public final Rewarded rewarded;
    public final RewardedCallback callback;

    public RewardedTask(RewardedCallback callback, Rewarded rewarded, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.rewarded = rewarded;
    }

    @Override
    public final void run() {
        // Kind 0 goes to ha_2.b, kind 1 to ha_2.c, and every other value to ha_2.a.
        switch (kind) {
            case 0:
                ha_2.b(callback, rewarded);
                break;
            case 1:
                ha_2.c(callback, rewarded);
                break;
            default:
                ha_2.a(callback, rewarded);

        }
    }
}
