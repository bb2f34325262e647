/*
 * Binds StrollChooseSexActivity's two images from a view hierarchy into the activity's fields.
 * Clicks on either image go through a debouncing listener to onViewClicked. The image views are
 * also kept in manView and femaleView so that unbind can detach their listeners before dropping
 * every reference. unbind is meant to run once.
 */
package com.galvimex.project.ui.stroll;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class StrollChooseSexActivity_ViewBinding extends TitleBarActivity_ViewBinding {

    public StrollChooseSexActivity activity;
    public View manView;
    public View femaleView;

    @UiThread
    public StrollChooseSexActivity_ViewBinding(StrollChooseSexActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StrollChooseSexActivity_ViewBinding(StrollChooseSexActivity target, View source) {
        super(target, source);
        this.activity = target;
        // findRequiredView fails when the id is absent, and the description names the field and
        // method that needed it.
        View view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
        target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
        manView = view;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // does not start StrollHomeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
        target.ivFemale = Utils.castView(view, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StrollChooseSexActivity target = this.activity;
        // A null activity means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.ivMan = null;
        target.ivFemale = null;

        // Listeners are removed because each anonymous listener captures the activity, and a view
        // that keeps its listener would keep the activity reachable.
        manView.setOnClickListener(null);
        manView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;

        // The parent binding clears its own fields last.
        super.unbind();
    }
}
