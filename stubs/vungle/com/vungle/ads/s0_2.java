// Stand-in for the Vungle SDK (not served): a full-screen ad. It shows nothing.
package com.vungle.ads;

import android.content.Context;

public abstract class s0_2 extends BaseAd {
    public s0_2(Context context, String placementId, d_2 adConfig) {
        super(context, placementId, adConfig);
    }

    public z0_2 getAdListener() {
        return (z0_2) listener;
    }

    public void setAdListener(z0_2 listener) {
        this.listener = listener;
    }

    public void play(Context context) {
        getAdInternal().play(getEventId(), this instanceof RewardedAd, playCallback());
    }
}
