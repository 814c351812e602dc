// Stand-in for the outside library.
package com.jiang.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities; the last one added is the current one. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> stack = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    public Activity currentActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            stack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        finishAllExceptActivity(null);
    }

    public void finishAllExceptActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.getClass() != cls) {
                stack.remove(activity);
                activity.finish();
            }
        }
    }
}
