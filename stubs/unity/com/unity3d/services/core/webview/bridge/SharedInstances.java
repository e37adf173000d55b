// Stand-in for the Unity Ads SDK (not served): the shared web view bridge. There is no web view; it keeps the last call answered.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    public static volatile Invocation lastInvocation;

    public static void a(Invocation invocation) {
        lastInvocation = invocation;
    }
}
