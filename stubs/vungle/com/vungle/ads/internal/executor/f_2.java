// Stand-in for the Vungle SDK (not served): its executors, one thread for input and output.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class f_2 extends SdkExecutors {
    private final Executor io = Executors.newSingleThreadExecutor();

    @Override
    public Executor getIoExecutor() {
        return io;
    }
}
