// Stand-in for the InMobi SDK (not served): its video player's state, kept from what the media player reports.
package com.inmobi.media;

import android.media.MediaPlayer;

public class j9_2 {
    public boolean completed;
    public boolean buffering;
    /** The last error's what code, 0 while none came. */
    public int error;

    /** The video played to its end. */
    public static void a(j9_2 player, MediaPlayer mp) {
        player.completed = true;
    }

    /** The video failed; the error is kept and handled, so no completion follows it. */
    public static boolean a(j9_2 player, MediaPlayer mp, int what, int extra) {
        player.error = what;
        return true;
    }

    /** Buffering starts or ends; any other info is left unhandled. */
    public static boolean b(j9_2 player, MediaPlayer mp, int what, int extra) {
        if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            return false;
        }
        player.buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
        return true;
    }
}
