// Stand-in for the Vungle SDK (not served): a view of its ad layout.
package widgets;

import android.content.Context;
import android.view.View;

public class CustomLayout extends View {
    public CustomLayout(Context context) {
        super(context);
    }
}
