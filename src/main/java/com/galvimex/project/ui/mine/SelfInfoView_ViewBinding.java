/*
 * Looks up the seven SelfInfoItemView children of a SelfInfoView by id, stores them in the view's
 * fields, and clears them again in unbind. The binding holds its target until unbind, which may
 * run only once.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class SelfInfoView_ViewBinding implements Unbinder {
  public SelfInfoView target;

  @UiThread
  public SelfInfoView_ViewBinding(SelfInfoView target) {
    // The view is both the target and the lookup root, so ids are searched inside the view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public SelfInfoView_ViewBinding(SelfInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SelfInfoItemView, so
    // a layout mismatch fails at bind time rather than as a later null.
    target.selfInfoAge = Utils.findRequiredViewAsType(source, R.id.self_info_age, "field 'selfInfoAge'", SelfInfoItemView.class);
    target.selfInfoXl = Utils.findRequiredViewAsType(source, R.id.self_info_xl, "field 'selfInfoXl'", SelfInfoItemView.class);
    target.selfInfoCity = Utils.findRequiredViewAsType(source, R.id.self_info_city, "field 'selfInfoCity'", SelfInfoItemView.class);
    target.selfInfoHeight = Utils.findRequiredViewAsType(source, R.id.self_info_height, "field 'selfInfoHeight'", SelfInfoItemView.class);
    target.selfInfoMarry = Utils.findRequiredViewAsType(source, R.id.self_info_marry, "field 'selfInfoMarry'", SelfInfoItemView.class);
    target.selfInfoIncome = Utils.findRequiredViewAsType(source, R.id.self_info_income, "field 'selfInfoIncome'", SelfInfoItemView.class);
    target.selfInfoWine = Utils.findRequiredViewAsType(source, R.id.self_info_wine, "field 'selfInfoWine'", SelfInfoItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoView target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfInfoAge = null;
    target.selfInfoXl = null;
    target.selfInfoCity = null;
    target.selfInfoHeight = null;
    target.selfInfoMarry = null;
    target.selfInfoIncome = null;
    target.selfInfoWine = null;
  }
}
