// Stand-in for the Vungle SDK (not served): the load and play of a full-screen ad.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdInternal;

import adconfig.PlacementInfo;

public abstract class y0_2 extends AdInternal {
    public y0_2(Context context) {
        super(context);
    }

    public abstract boolean isValidAdTypeForPlacement(PlacementInfo placement);

    @Override
    protected boolean fits(PlacementInfo placement) {
        return isValidAdTypeForPlacement(placement);
    }
}
