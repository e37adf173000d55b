// Stand-in for the InMobi SDK (not served): a banner's view; it renders no ad. A fetch (preload)
// or load is answered on the main thread; a load shows the fetched ad, or fetches one first.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    public enum AnimationType { ANIMATION_OFF, ANIMATION_ALPHA, ROTATE_HORIZONTAL_AXIS, ROTATE_VERTICAL_AXIS }

    /**
     * The placement id is kept but never read, so every placement gets the same InMobiSdk.fill,
     * where the InMobi SDK requests an ad for that placement.
     */
    private final long placementId;
    private Map<String, String> extras;
    private boolean autoRefresh = true;
    private AnimationType animationType = AnimationType.ROTATE_HORIZONTAL_AXIS;
    private BannerAdEventListener listener;
    private AdMetaInfo fetched;
    private boolean destroyed;

    private final PreloadManager preloadManager = new PreloadManager() {
        @Override
        public void preload() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (destroyed) return;
                if (InMobiSdk.loadError != null) {
                    listener.onAdFetchFailed(InMobiBanner.this, new InMobiAdRequestStatus(InMobiSdk.loadError));
                } else {
                    fetched = InMobiSdk.fill;
                    listener.onAdFetchSuccessful(InMobiBanner.this, fetched);
                }
            });
        }

        @Override
        public void load() {
            InMobiBanner.this.load();
        }
    };

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (InMobiSdk.loadError != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiSdk.loadError));
            } else {
                listener.onAdLoadSucceeded(this, fetched != null ? fetched : InMobiSdk.fill);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * The flag is only stored and a loaded banner is never refreshed here, whereas the InMobi SDK
     * reloads a banner by itself while auto-refresh is on.
     */
    public void setEnableAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }
}
