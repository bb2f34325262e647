// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Screen size in pixels. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
