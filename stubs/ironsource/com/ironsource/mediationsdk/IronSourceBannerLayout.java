// Stand-in for the IronSource SDK (not served): the view of a LevelPlay banner. It renders no ad;
// a loaded banner put on screen counts an impression.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private ISBannerSize size;
    private String placementName;
    LevelPlayBannerListener listener;
    AdInfo loaded;
    boolean destroyed;

    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    /**
     * A new layout of the same size and placement, as the SDK makes to show the next banner.
     */
    public IronSourceBannerLayout b() {
        IronSourceBannerLayout copy = new IronSourceBannerLayout(getContext());
        copy.setBannerSize(size);
        copy.setPlacementName(placementName);
        return copy;
    }

    public Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public void setBannerSize(ISBannerSize size) {
        this.size = size;
    }

    public ISBannerSize getSize() {
        return size;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null && !destroyed) {
            IronSource.impression("banner", loaded);
        }
    }
}
