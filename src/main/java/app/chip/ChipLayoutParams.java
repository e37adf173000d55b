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
     * -2 is WRAP_CONTENT, so default params wrap the content in both directions.
     */
    public ChipLayoutParams() {
        super(-2, -2);
    }
}
