package app.common.core.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open screens, oldest first. */
public class LifecycleRegistry {

    private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    private final List<Activity> activities = new ArrayList<>();

    public static LifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen opened last that is still open, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
