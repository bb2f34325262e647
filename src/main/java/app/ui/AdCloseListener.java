package app.ui;

import app.filter.options.UserSession;

import c.b.a.a.f.b_2;

import com.galvimex.project.ui.EyecatchingFragment;

public class AdCloseListener implements b_2 {

    public final EyecatchingFragment fragment;

    public AdCloseListener(EyecatchingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Marks the session as guided, then schedules the fragment's tick with zero delay.
     */
    @Override
    public void a(c.b.a.a.d.b_2 s) {
        UserSession.getInstance().setGuided(true);
        EyecatchingFragment.scheduleTick(fragment, 0L);
    }

    @Override
    public void b(c.b.a.a.d.b_2 s) {

    }
}
