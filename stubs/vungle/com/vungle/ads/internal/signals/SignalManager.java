// Stand-in for the Vungle SDK (not served): counts the ads of the session.
package com.vungle.ads.internal.signals;

public class SignalManager {
    private int sessionDepth;

    public synchronized void increaseSessionDepthCounter() {
        sessionDepth++;
    }

    public synchronized int getSessionDepth() {
        return sessionDepth;
    }
}
