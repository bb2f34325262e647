/*
 * Connects RzCenterActivity's five annotated views to its layout and routes every click on them to
 * onViewClicked. The constructor finds each id under a root view, casts the view into the activity
 * field and attaches a debouncing listener. unbind later clears those fields and listeners, and it
 * can succeed only once per binding.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class RzCenterActivity_ViewBinding implements Unbinder {
  public RzCenterActivity target;

  /**
   * The binding keeps its own references so that unbind can still detach listeners after it has
   * nulled the activity's fields.
   */
  public View ivBackView;

  public View rzItemCarView;

  public View rzItemHouseView;

  public View rzItemSfView;

  public View rzItemXlView;

  @UiThread
  public RzCenterActivity_ViewBinding(RzCenterActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // layout must already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RzCenterActivity_ViewBinding(final RzCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView throws when the view is not the
    // expected type; the description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four verification rows repeat this pattern as RzInfoItemView, all sharing onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rz_item_car, "field 'rzItemCar' and method 'onViewClicked'");
    target.rzItemCar = Utils.castView(view, R.id.rz_item_car, "field 'rzItemCar'", RzInfoItemView.class);
    rzItemCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_house, "field 'rzItemHouse' and method 'onViewClicked'");
    target.rzItemHouse = Utils.castView(view, R.id.rz_item_house, "field 'rzItemHouse'", RzInfoItemView.class);
    rzItemHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_sf, "field 'rzItemSf' and method 'onViewClicked'");
    target.rzItemSf = Utils.castView(view, R.id.rz_item_sf, "field 'rzItemSf'", RzInfoItemView.class);
    rzItemSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_xl, "field 'rzItemXl' and method 'onViewClicked'");
    target.rzItemXl = Utils.castView(view, R.id.rz_item_xl, "field 'rzItemXl'", RzInfoItemView.class);
    rzItemXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RzCenterActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of reaching view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rzItemCar = null;
    target.rzItemHouse = null;
    target.rzItemSf = null;
    target.rzItemXl = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rzItemCarView.setOnClickListener(null);
    rzItemCarView = null;
    rzItemHouseView.setOnClickListener(null);
    rzItemHouseView = null;
    rzItemSfView.setOnClickListener(null);
    rzItemSfView = null;
    rzItemXlView.setOnClickListener(null);
    rzItemXlView = null;
  }
}
