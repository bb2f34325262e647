/*
 * Binds BuyVipActivity's nickname text, expiry text and plan list by id and nulls them on unbind.
 * The one-argument constructor roots the lookup at the window's decor view, so the views must
 * exist in the activity's content before binding.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class BuyVipActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public BuyVipActivity target;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BuyVipActivity t = this.target;
    // target is cleared first, so a second unbind throws. Only the three bound views are nulled
    // here; banner and adapter are not touched.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    t.tvNickname = null;
    t.tvVipTime = null;
    t.recyclerView = null;

    super.unbind();
  }

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    // The base binding is set up before these fields, matching the reverse order in unbind.
    super(target, source);

    this.target = target;

    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    // Throws if the recyclerView id is missing or is not a RecyclerView, which stops the screen
    // from running with a null list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
