/*
 * Runnable that forwards a banner and its callback to one of five static p1_2 methods, chosen by
 * the kind given at construction.
 */
package app.callback;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.p1_2;

public final class BannerTask implements Runnable {
    public final int kind;
    public final Banner banner;
    public final BannerCallback callback;

    public BannerTask(BannerCallback callback, Banner banner, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 map to c, d, e and a in that order; any other value, negative included,
        // goes to b.
        switch (kind) {
            case 0:
                p1_2.c(callback, banner);
                break;
            case 1:
                p1_2.d(callback, banner);
                break;
            case 2:
                p1_2.e(callback, banner);
                break;
            case 3:
                p1_2.a(callback, banner);
                break;
            default:
                p1_2.b(callback, banner);

        }
    }
}
