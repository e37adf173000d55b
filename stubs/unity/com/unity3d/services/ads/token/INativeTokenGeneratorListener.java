// Stand-in for the Unity Ads SDK (not served): told when a native token is ready.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
