/*
 * Binds EyecatchingFragment's four view fields to the inflated layout by id and clears them again.
 * Each lookup uses findRequiredViewAsType, which fails at once when a view is missing or has the
 * wrong type. unbind throws if it is called a second time.
 */
package com.galvimex.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class EyecatchingFragment_ViewBinding implements Unbinder {
  private EyecatchingFragment target;

  @UiThread
  public EyecatchingFragment_ViewBinding(EyecatchingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNotLike = Utils.findRequiredViewAsType(source, R.id.iv_not_like, "field 'ivNotLike'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EyecatchingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.ivNotLike = null;
    target.ivLike = null;
    target.tvCountdown = null;
  }
}
