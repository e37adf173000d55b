// Stand-in for the Vungle SDK (not served): a native ad's media view. It plays nothing.
package nativemedia;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
    public NativeMediaView(Context context) {
        super(context);
    }
}
