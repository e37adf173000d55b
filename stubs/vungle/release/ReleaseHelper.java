// Stand-in for the Vungle SDK (not served): releases a view through a visitor.
package release;

import android.view.View;

import java.util.function.Consumer;

public class ReleaseHelper {
    @SuppressWarnings("unchecked")
    public static void releaseView(Object visitor, View view) {
        if (visitor instanceof Consumer) ((Consumer<View>) visitor).accept(view);
    }
}
