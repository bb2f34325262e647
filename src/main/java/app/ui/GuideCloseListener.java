/*
 * Reacts to the guide overlay closing: records in the session that the guide was seen and
 * schedules the fragment's tick at once. Showing the guide does nothing.
 */
package app.ui;

import app.filter.options.UserSession;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;

import com.galvimex.project.ui.EyecatchingFragment;

public class GuideCloseListener implements OnGuideChangedListener {

    /**
     * Held strongly for as long as the guide keeps this listener.
     */
    public final EyecatchingFragment fragment;

    public GuideCloseListener(EyecatchingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Marks the session as guided, then schedules the fragment's tick with zero delay.
     */
    @Override
    public void onRemoved(Controller controller) {
        UserSession.getInstance().setGuided(true);
        fragment.scheduleTick(0L);
    }

    @Override
    public void onShowed(Controller controller) {

    }
}
