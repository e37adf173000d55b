// Stand-in for the BIGO Ads SDK (not served): a loaded banner; its view is empty, of the requested
// size.
package sg.bigo.ads.api;

import android.view.View;

public class BannerAd extends BaseAd {
    private final View view;

    BannerAd(String slotId, AdSize size) {
        super(slotId);
        view = new View(BigoAdSdk.context);
        float density = BigoAdSdk.context.getResources().getDisplayMetrics().density;
        view.setMinimumWidth((int) (size.width * density));
        view.setMinimumHeight((int) (size.getHeight() * density));
        track(view);
    }

    public View adView() {
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
