/*
 * Forwards touch events on a view to one of four static handlers on the ad activity, chosen by the
 * kind number fixed at construction. The handler's boolean result is returned as is, so the
 * handler decides whether the touch is consumed.
 */
package app.ad;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdActivityTouchListener implements View.OnTouchListener {

    public final int kind;
    public final InMobiAdActivity activity;

    public AdActivityTouchListener(InMobiAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kinds 0, 1 and 2 each select their own handler; any other value, negative ones included,
        // falls to the last handler.
        switch (kind) {
            case 0:
                return InMobiAdActivity.a(activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(activity, view, motionEvent);
        }
    }
}
