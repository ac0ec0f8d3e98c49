package com.quatevo.leen_frame.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the app's live activities, filled by WeApplication's lifecycle callbacks: the last one
 * created is the top.
 */
public class AppManager {
    private final Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /** The activity created last, or null when none is alive. */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /** The activity under the top one, or null when fewer than two are alive. */
    public Activity getSecondActivity() {
        if (activityStack.size() < 2) {
            return null;
        }
        return activityStack.get(activityStack.size() - 2);
    }

    /** Whether an activity of exactly this class is alive. */
    public boolean checkActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes the top activity and drops it from the stack. */
    public void killTopActivity() {
        Activity activity = getTopActivity();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /** Finishes every activity, newest first, and empties the stack. */
    public void killAllActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** Leaving the app: every screen is closed. */
    public void exitAllActivity() {
        killAllActivity();
    }

    public void AppExit(Context context) {
        exitAllActivity();
    }
}
