// Stand-in for BasePopup 2.2.x, written for this project.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import razerdp.widget.QuickPopup;

/** Builds a QuickPopup from a layout and a QuickPopupConfig. */
public class QuickPopupBuilder {
    private final Context context;
    private int layoutId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config == null ? new QuickPopupConfig() : config;
        return this;
    }

    public QuickPopup build() {
        QuickPopup popup = new QuickPopup(context, layoutId);
        popup.setPopupGravity(config.gravity);
        popup.setBackgroundColor(config.backgroundColor);
        popup.setAutoLocatePopup(config.autoLocated);
        popup.setShowAnimation(config.showAnimation);
        popup.setDismissAnimation(config.dismissAnimation);
        for (int i = 0; i < config.clicks.size(); i++) {
            View view = popup.findViewById(config.clicks.keyAt(i));
            if (view != null) {
                view.setOnClickListener(config.clicks.valueAt(i));
            }
        }
        return popup;
    }

    /** Builds the popup and shows it next to anchor (see BasePopupWindow). */
    public QuickPopup show(View anchor) {
        QuickPopup popup = build();
        popup.showPopupWindow(anchor);
        return popup;
    }
}
