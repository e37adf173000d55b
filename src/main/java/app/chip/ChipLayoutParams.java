/*
 * Margin layout params for chips, built from XML attributes, copied from other params, or
 * defaulting to wrap content.
 */
package app.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {

    public ChipLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Default params wrap the content in both directions.
     */
    public ChipLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
