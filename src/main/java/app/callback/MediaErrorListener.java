/*
 * MediaPlayer error listener that routes the error and its what/extra codes to q0_2.b for kind 0,
 * or to j9_2.a for any other kind.
 */
package app.callback;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0_2;
import com.inmobi.media.j9_2;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object target;


    public MediaErrorListener(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0:
                // The helper's boolean is returned as is; per MediaPlayer, true marks the error
                // handled, while false makes the player call its completion listener.
                return q0_2.b((q0_2) target, mp, what, extra);
            default:
                return j9_2.a((j9_2) target, mp, what, extra);
        }
    }
}
