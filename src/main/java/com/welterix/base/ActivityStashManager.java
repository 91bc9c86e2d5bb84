/*
 * One shared instance keeps the activities that BaseAty adds in onCreate and removes in onDestroy.
 * Each finish method loops over a copy of the list, so removals made while finishing cannot break
 * the loop.
 */
package com.welterix.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, so that a flow can finish screens by class or all at once.
 */
public class ActivityStashManager {

    private static final ActivityStashManager INSTANCE = new ActivityStashManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStashManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> c : classes) {
                // An exact class match; subclasses of a given class are not finished.
                if (activity.getClass() == c) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishAllExceptActivity(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Every open instance of keep stays, and all other tracked screens finish.
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }
}
