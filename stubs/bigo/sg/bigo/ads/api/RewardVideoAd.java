// Stand-in for the BIGO Ads SDK (not served): a loaded rewarded video.
package sg.bigo.ads.api;

import android.app.Activity;

public class RewardVideoAd extends BaseAd {
    RewardVideoAd(String slotId) {
        super(slotId);
    }

    public void setAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        show();
    }
}
