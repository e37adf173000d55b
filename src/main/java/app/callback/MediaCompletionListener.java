/*
 * MediaPlayer completion listener that routes the event, with the stored target and the player, to
 * q0_2.a for kind 0 or to j9_2.a for any other kind.
 */
package app.callback;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0_2;
import com.inmobi.media.j9_2;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    /**
     * Untyped so one class serves both owners; it is cast by kind in onCompletion, so a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public MediaCompletionListener(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
                q0_2.a((q0_2) target, mp);
                break;
            default:
                j9_2.a((j9_2) target, mp);
        }
    }
}
