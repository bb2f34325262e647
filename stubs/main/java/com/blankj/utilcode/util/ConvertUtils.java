// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Unit conversions. */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
