// Stand-in for the BIGO Ads SDK (not served): where a native ad's media goes; it stays empty.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
