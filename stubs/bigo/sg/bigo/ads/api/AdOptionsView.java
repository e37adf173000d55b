// Stand-in for the BIGO Ads SDK (not served): where a native ad's options icon goes; it stays empty.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) {
        super(context);
    }
}
