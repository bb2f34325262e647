// Stand-in for BasePopup 2.2.x, written for this project.
package razerdp.widget;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/** A popup showing one layout; made by QuickPopupBuilder. */
public class QuickPopup extends BasePopupWindow {

    public QuickPopup(Context context, int layoutId) {
        super(context);
        setContentView(createPopupById(layoutId));
    }

    /** The content is set in the constructor, once the layout id is known. */
    @Override
    public View onCreateContentView() {
        return null;
    }
}
