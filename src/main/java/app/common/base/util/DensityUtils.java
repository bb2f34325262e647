/*
 * Converts dp to pixels with the system display density, e.g. 6 dp at density 2.75 gives 16.5,
 * rounded to 17 px.
 */
package app.common.base.util;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp to whole pixels at the screen's density, rounded.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
