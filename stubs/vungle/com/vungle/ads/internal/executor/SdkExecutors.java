// Stand-in for the Vungle SDK (not served): its executors.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Executor;

public abstract class SdkExecutors implements a_2 {
    public abstract Executor getIoExecutor();
}
