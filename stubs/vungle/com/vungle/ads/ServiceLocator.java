// Stand-in for the Vungle SDK (not served): the process's service container.
package com.vungle.ads;

import android.content.Context;

public class ServiceLocator {
    private static ServiceLocator instance;
    private final c3 container;

    private ServiceLocator(Context context) {
        container = new c3(context.getApplicationContext());
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) instance = new ServiceLocator(context);
        return instance;
    }

    public <T> T getService(Class<T> type) {
        return container.getOrBuild(type);
    }
}
