// Stand-in for BasePopup 2.2.x, written for this project.
package razerdp.basepopup;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

/** Settings for a popup made by QuickPopupBuilder. */
public class QuickPopupConfig {
    int gravity = Gravity.CENTER;
    int backgroundColor = 0x8f000000;
    boolean autoLocated;
    Animation showAnimation;
    Animation dismissAnimation;
    final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public QuickPopupConfig autoLocated(boolean autoLocated) {
        this.autoLocated = autoLocated;
        return this;
    }

    public QuickPopupConfig withShowAnimation(Animation animation) {
        this.showAnimation = animation;
        return this;
    }

    public QuickPopupConfig withDismissAnimation(Animation animation) {
        this.dismissAnimation = animation;
        return this;
    }

    /** Sets the click listener of the content's child viewId. */
    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }
}
