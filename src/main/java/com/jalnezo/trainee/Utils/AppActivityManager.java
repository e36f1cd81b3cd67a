/*
 * Tracks open activities in one static stack shared by every caller. Activities must add
 * themselves when created and remove themselves when gone, or getTopActivity returns a stale
 * entry.
 */
package com.jalnezo.trainee.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities, the last started on top.
 */
public class AppActivityManager {

    private static AppActivityManager instance;
    private static final Stack<Activity> activities = new Stack<>();

    public static synchronized AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Drops the activity from the stack first, then finishes it unless it is already finishing, so
     * a second call finds nothing left to do.
     */
    public void killActivity(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Works from the top down; each pass removes one entry, so the loop ends once the stack is
     * empty.
     */
    public void killAllActivity() {
        while (!activities.isEmpty()) {
            killActivity(activities.peek());
        }
    }
}
