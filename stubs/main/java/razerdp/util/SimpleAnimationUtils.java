// Stand-in for BasePopup 2.2.x, written for this project.
package razerdp.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SimpleAnimationUtils {

    /** A 300 ms fade in (true) or out (false). */
    public static Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }
}
