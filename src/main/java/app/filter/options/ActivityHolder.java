/*
 * Process-wide holder for the current activity, held weakly so the holder itself never keeps a
 * finished activity alive.
 */
package app.filter.options;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity most recently created or resumed, kept up to date by ActivityLifecycleListener.
 */
public class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    /**
     * Starts empty, so getActivity() returns null until the first activity is set, or once the
     * referent is collected.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return current.get();
    }

    public void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
