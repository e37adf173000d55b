// Stand-in for the Vungle SDK (not served): a view whose children are released with its visitor.
package views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.function.Consumer;

public class ContainerView extends RelativeLayout {
    public ContainerView(Context context) {
        super(context);
    }

    /** Drops a child's click listener. */
    public Object getReleaseViewVisitor() {
        return (Consumer<View>) child -> child.setOnClickListener(null);
    }
}
