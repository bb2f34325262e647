/*
 * Looks up SelfInfoItemView's icon and text views inside the view itself, and nulls them on
 * unbind, which throws if it is repeated.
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

public class SelfInfoItemView_ViewBinding implements Unbinder {
  public SelfInfoItemView target;

  @UiThread
  public SelfInfoItemView_ViewBinding(SelfInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public SelfInfoItemView_ViewBinding(SelfInfoItemView target, View source) {
    this.target = target;

    // Throws if either id is missing from the inflated layout or has another view type, so the
    // layout must define both.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvInfo = null;
  }
}
