// Stand-in for the Mintegral SDK (not served): a native ad's media view. It plays nothing.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    private Campaign campaign;
    private OnMBMediaViewListener listener;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    /** A tap on the media is the video's click. */
    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onVideoAdClicked(campaign);
        });
    }

    public void destory() {
        listener = null;
        campaign = null;
    }
}
