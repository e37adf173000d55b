/*
 * MediaPlayer info listener that forwards info events with their what/extra codes to q0_2.a for
 * kind 0, or to j9_2.b for any other kind.
 */
package app.callback;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0_2;
import com.inmobi.media.j9_2;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final int kind;
    /**
     * Cast to q0_2 or j9_2 according to kind, so the two must be set consistently.
     */
    public final Object target;

    public MediaInfoListener(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0:
                return q0_2.a((q0_2) target, mp, what, extra);
            default:
                return j9_2.b((j9_2) target, mp, what, extra);
        }
    }
}
