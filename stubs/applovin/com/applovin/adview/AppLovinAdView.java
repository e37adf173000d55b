// Stand-in for the AppLovin SDK (not served): the banner view. It renders no ad.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * This stub only keeps the ad: nothing is drawn and no click or display is reported.
     */
    public void renderAd(AppLovinAd ad) {
        this.ad = ad;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        ad = null;
    }
}
