// Stand-in for the Vungle SDK (not served): a banner's view; its one child stands for the creative.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

import views.ContainerView;

public class BannerView extends ContainerView {
    final View creative;

    public BannerView(Context context) {
        super(context);
        creative = new View(context);
        addView(creative);
    }
}
