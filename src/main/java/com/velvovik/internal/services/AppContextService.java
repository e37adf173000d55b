/*
 * Tracks the application and the most recently created or resumed activity, registering for
 * lifecycle callbacks in its constructor. The context getters return the application, while
 * getActivity and currentActivity read a weak reference to the activity. Tasks passed to
 * awaitActivity are queued and run on the next onActivityResumed.
 */
package com.velvovik.internal.services;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;

import com.velvovik.mediation.ContextService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application and the activity on screen, followed through the activity lifecycle.
 */
public class AppContextService implements ContextService, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Held weakly so a finished activity can be garbage-collected; get() then returns null.
     */
    private WeakReference<Activity> current;
    /**
     * Set by any activity's pause and cleared by any resume.
     */
    private boolean paused;
    private final List<Runnable> waiting = new ArrayList<>();

    public AppContextService(Activity activity) {
        application = activity.getApplication();
        current = new WeakReference<>(activity);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Context requireContext() {
        return application;
    }

    public Activity currentActivity() {
        return current.get();
    }

    /**
     * The activity on screen; without one, ActivityNotFoundException.
     */
    public Activity getActivity() {
        Activity activity = current.get();
        if (activity == null) {
            throw new ActivityNotFoundException("No activity");
        }
        return activity;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Runs the task when the next activity resumes.
     */
    public synchronized boolean awaitActivity(Runnable task) {
        // The task is queued even if an activity is already resumed, so it waits for the next
        // resume; the method returns true on every call.
        waiting.add(task);
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A created activity becomes current even before it resumes.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        paused = false;
        List<Runnable> ready;
        synchronized (this) {
            // The queue is copied and cleared under the lock and the tasks run outside it. A task
            // that calls awaitActivity therefore adds to the emptied queue and waits for a later
            // resume.
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable task : ready) {
            task.run();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
