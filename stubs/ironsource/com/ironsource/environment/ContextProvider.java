// Stand-in for the IronSource SDK (not served): the activity the SDK shows its ads on.
package com.ironsource.environment;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();
    private WeakReference<Activity> activity;

    public static ContextProvider getInstance() {
        return instance;
    }

    public void updateActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
