/*
 * Binds StrollHomeActivity's tab bar and fragment container from a view hierarchy into the
 * activity's fields. unbind clears them again before the parent binding clears its own. No
 * listeners are attached, so unbinding only nulls references.
 */
package com.galvimex.project.ui.stroll;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class StrollHomeActivity_ViewBinding extends TitleBarActivity_ViewBinding {

    public StrollHomeActivity target;

    @UiThread
    public StrollHomeActivity_ViewBinding(StrollHomeActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StrollHomeActivity_ViewBinding(StrollHomeActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails if an id is absent or if the view is not of the given
        // class.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StrollHomeActivity target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a later unbind sees null.
        this.target = null;
        target.tab = null;
        target.flFragment = null;

        super.unbind();
    }
}
