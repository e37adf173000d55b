/*
 * Defers an ad callback dispatch: the constructor captures an ad, its callback, a location and a
 * d_2 handler, and run() hands all four to a static d_2 method picked by kind.
 */
package app.callback;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d_2;

public final class AdDispatchTask implements Runnable {
    public final int kind;
    public final Ad ad;
    public final AdCallback callback;
    public final String location;
    public final d_2 handler;

    public AdDispatchTask(Ad ad, AdCallback callback, String location, d_2 handler, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.callback = callback;
        this.location = location;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Kind 0 calls d_2.b; every other value, negatives included, falls through to d_2.a.
        switch (kind) {
            case 0:
                d_2.b(ad, callback, location, handler);
                break;
            default:
                d_2.a(ad, callback, location, handler);
        }

    }
}
