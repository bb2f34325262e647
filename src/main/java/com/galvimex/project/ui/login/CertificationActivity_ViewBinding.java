/*
 * Looks up the certification screen's close icon, tip text, confirm button and price text in the
 * activity's view tree, stores them in the activity's public fields and sends taps on the first
 * three to the activity's onViewClicked. The constructor must run after the activity's layout is
 * set, because every lookup is required and a missing id throws. unbind reverses all of it and may
 * run only once per binding.
 */
package com.galvimex.project.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;

/**
 * Binds four views; clicks on bt_confirm, iv_close and tv_tip go to onViewClicked through
 * DebouncingOnClickListener, which drops clicks that come in quick succession.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on that to reject a second call.
   */
  private CertificationActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can still detach
   * their listeners after it has nulled the activity's fields.
   */
  private View ivCloseView;

  private View tvTipView;

  private View btConfirmView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only ends up in the exception message when R.id.iv_close is not
    // found.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPrice gets no click listener, so no view reference is kept for it.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a repeated unbind fails at the check above and
    // does not clear views twice.
    this.target = null;

    target.ivClose = null;
    target.tvTip = null;
    target.btConfirm = null;
    target.tvPrice = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
