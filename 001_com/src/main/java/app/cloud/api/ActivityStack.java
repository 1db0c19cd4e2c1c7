/*
 * Keeps a process-wide stack of Android activities so code can find, finish or clear them by
 * instance or by class. All instances share one static stack, which push creates on first use, and
 * the most recently pushed activity counts as current. Finishing an activity removes it from the
 * stack before calling finish. The bulk finishers loop over a copy, so those removals cannot
 * disturb the loop.
 */
package app.cloud.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈，除了Activity栈的一些基本操作，还增加了遍历Activity的功能。
 */
public class ActivityStack {

    /**
     * Static, so every ActivityStack object shares this one stack; it stays null until the first
     * push.
     */
    public static Stack<Activity> activities;
    public static ActivityStack instance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Does nothing on an empty or unset stack, because currentActivity then returns null and
     * finishActivity ignores null.
     */
    public void finishCurrent() {
        Activity activity = currentActivity();
        finishActivity(activity);
    }

    public void finishOthers(Class<?> cls) {
        // 遍历副本，finishActivity会从栈中移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so an activity of a subclass of cls is finished as well.
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removal comes first so the stack stops listing the activity once it is asked to
            // finish; the isFinishing check keeps finish from being called twice.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public Activity currentActivity() {
        Activity activity = null;
        if (activities != null && !activities.isEmpty()) {
            activity = activities.lastElement();
        }
        return activity;
    }

    public void finishAll() {
        if (activities == null) {
            return;
        }
        // Entries are finished in place and removed together by clear after the loop, so the size
        // read once at the start stays valid.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                if (!activities.get(i).isFinishing()) {
                    activities.get(i).finish();
                }
            }
        }
        activities.clear();
    }

    /**
     * Scans from the bottom (oldest) of the stack and returns the first exact-class match, or null
     * when none matches.
     */
    public Activity findActivity(Class<?> cls) {
        Activity findActivity = null;
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                findActivity = activity;
                break;
            }
        }
        return findActivity;
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesOf(Class<?> targetClass) {
        // 遍历副本，finishActivity会从栈中移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(targetClass)) {
                finishActivity(activity);
            }
        }
    }
}
