/*
 * Fills RzInfoItemView's seven annotated child views from its inflated layout and clears them
 * again on unbind. ButterKnife.bind(this) in the view's constructor reaches the one-argument
 * constructor, which searches inside the view itself.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class RzInfoItemView_ViewBinding implements Unbinder {
  public RzInfoItemView target;

  @UiThread
  public RzInfoItemView_ViewBinding(RzInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public RzInfoItemView_ViewBinding(RzInfoItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these seven ids fails while the row is being constructed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRzDesc = Utils.findRequiredViewAsType(source, R.id.tv_rz_desc, "field 'tvRzDesc'", TextView.class);
    target.ivRzCheck = Utils.findRequiredViewAsType(source, R.id.iv_rz_check, "field 'ivRzCheck'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvRzStatus = Utils.findRequiredViewAsType(source, R.id.tv_rz_status, "field 'tvRzStatus'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RzInfoItemView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRzDesc = null;
    target.ivRzCheck = null;
    target.ivImg = null;
    target.tvRzStatus = null;
    target.tvResult = null;
    target.tvDesc = null;
  }
}
