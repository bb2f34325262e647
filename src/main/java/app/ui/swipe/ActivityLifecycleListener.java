/*
 * Once registered with the Application, updates ActivityHolder on two lifecycle callbacks and
 * ignores the rest.
 */
package app.ui.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.filter.options.ActivityHolder;

/**
 * Keeps ActivityHolder pointing at the top activity: set when an activity is created or resumed.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Setting it on create as well as on resume gives a value during onCreate, before the
        // first resume.
        ActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Nothing is cleared here; the holder's weak reference may still return a destroyed activity
     * until it is collected.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
