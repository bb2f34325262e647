/*
 * Connects WriteAllInfoActivity to its layout by looking up tab_layout and viewPager under a root
 * view and storing them in the activity's fields. On unbind it sets those fields back to null
 * before the parent binding clears its own.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class WriteAllInfoActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public WriteAllInfoActivity target;

  @UiThread
  public WriteAllInfoActivity_ViewBinding(WriteAllInfoActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteAllInfoActivity_ViewBinding(WriteAllInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WriteAllInfoActivity target = this.target;
    // A second unbind fails, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
