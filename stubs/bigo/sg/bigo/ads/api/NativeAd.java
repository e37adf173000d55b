// Stand-in for the BIGO Ads SDK (not served): a loaded native ad, an image ad without an icon; its
// registered view counts the impression, its clickable views report their clicks.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends BaseAd {
    public enum CreativeType { IMAGE, VIDEO }

    NativeAd(String slotId) {
        super(slotId);
    }

    public String getTitle() {
        return "BIGO ad " + slotId;
    }

    public String getDescription() {
        return "An ad from BIGO";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getWarning() {
        return "";
    }

    public String getAdvertiser() {
        return "BIGO";
    }

    public CreativeType getCreativeType() {
        return CreativeType.IMAGE;
    }

    public boolean hasIcon() {
        return false;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView iconView,
                                           AdOptionsView optionsView, List<View> clickableViews) {
        track(container);
        for (View view : clickableViews) view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }
}
