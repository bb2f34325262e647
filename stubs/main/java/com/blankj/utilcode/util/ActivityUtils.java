// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

/** Starts activities from the application context. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(Utils.getApp(), clz));
    }

    public static void startActivity(Intent intent) {
        // Unlike utilcode, this never starts from the top activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
