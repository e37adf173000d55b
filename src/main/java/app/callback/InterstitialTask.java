/*
 * Runnable that forwards an interstitial ad and its callback to one of three static t7_2 methods,
 * chosen by the kind given at construction.
 */
package app.callback;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.t7_2;

public final class InterstitialTask implements Runnable {
    public final int kind;
    public final Interstitial interstitial;
    public final InterstitialCallback callback;

    public InterstitialTask(InterstitialCallback callback, Interstitial interstitial,
                            int kind) {
        this.kind = kind;
        this.callback = callback;
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        // Kind 0 calls t7_2.b, kind 1 calls t7_2.c, and every other value falls to t7_2.a.
        switch (kind) {
            case 0:
                t7_2.b(callback, interstitial);
                break;
            case 1:
                t7_2.c(callback, interstitial);
                break;
            default:
                t7_2.a(callback, interstitial);
        }
    }
}
