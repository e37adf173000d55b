// Stand-in for the AppLovin SDK (not served): told of a video ad's playback.
package com.applovin.sdk;

/**
 * Empty here; the AppLovin SDK's listener has videoPlaybackBegan and videoPlaybackEnded.
 */
public interface AppLovinAdVideoPlaybackListener {
}
