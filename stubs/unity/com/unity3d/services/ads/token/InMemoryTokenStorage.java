// Stand-in for the Unity Ads SDK (not served): keeps the native token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static volatile String token;

    public static void a(String token) {
        InMemoryTokenStorage.token = token;
    }
}
