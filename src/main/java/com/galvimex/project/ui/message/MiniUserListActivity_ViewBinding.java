/*
 * Binds MiniUserListActivity's tab layout and pager from a view tree, on top of the parent class's
 * bindings, and clears them on unbind. The one-argument constructor binds against the activity
 * window's decor view. unbind nulls its activity reference first, so a second call throws.
 */
package com.galvimex.project.ui.message;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class MiniUserListActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public MiniUserListActivity activity;

  @UiThread
  public MiniUserListActivity_ViewBinding(MiniUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniUserListActivity_ViewBinding(MiniUserListActivity target, View source) {
    super(target, source);

    this.activity = target;

    // The lookup fails if the layout lacks these ids or they have other types, and the field name
    // goes into the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MiniUserListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
