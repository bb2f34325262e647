/*
 * Butter Knife binding for UserFitterListActivity. It lets the superclass bind its views first,
 * then looks up tvFitter and scrollView, and clears both on unbind. The one-argument constructor
 * binds against the activity window's decor view.
 */
package com.galvimex.project.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class UserFitterListActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public UserFitterListActivity target;

  @UiThread
  public UserFitterListActivity_ViewBinding(UserFitterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFitterListActivity_ViewBinding(UserFitterListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvFitter = Utils.findRequiredViewAsType(source, R.id.tv_fitter, "field 'tvFitter'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    UserFitterListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFitter = null;
    target.scrollView = null;

    // This class's own fields are cleared before the superclass releases its bindings.
    super.unbind();
  }
}
