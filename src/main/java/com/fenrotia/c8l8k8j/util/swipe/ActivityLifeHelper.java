package com.fenrotia.c8l8k8j.util.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

/**
 * Tracks the live activities in creation order, so SwipeHelper knows which activity a touch
 * belongs to. Registered once in AppLoader.onCreate.
 */
public class ActivityLifeHelper implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifeHelper INSTANCE = new ActivityLifeHelper();
    /**
     * Not synchronized; lifecycle callbacks arrive on the main thread.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityLifeHelper instance() {
        return INSTANCE;
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    @Nullable
    public Activity getTopActivity() {
        // Order is by creation, not focus: going back to an older activity doesn't make it the top
        // one.
        return activities.isEmpty() ? null : activities.getLast();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Removing first keeps each activity listed once, so a repeated create moves it to the
        // end.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroyed activities leave the list, so getTopActivity never returns one that is already
        // destroyed.
        activities.remove(activity);
    }
}
