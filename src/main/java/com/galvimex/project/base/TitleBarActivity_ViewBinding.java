/*
 * Connects four title-bar views of a TitleBarActivity to its fields. A constructor finds each view
 * by id under a root view, which by default is the window's decor view. unbind later sets those
 * fields and its own target back to null.
 */
package com.galvimex.project.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class TitleBarActivity_ViewBinding implements Unbinder {
  public TitleBarActivity target;

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
  }
}
