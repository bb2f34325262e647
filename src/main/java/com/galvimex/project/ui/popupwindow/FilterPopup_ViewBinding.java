/*
 * Connects FilterPopup to its layout by finding each view id in the given source, storing the view
 * in the matching FilterPopup field, and sending its clicks through a debouncing listener to
 * onViewClicked. It also keeps its own reference to every clickable view so that unbind can later
 * detach the listeners and clear the popup's fields. The constructor must run before FilterPopup
 * touches any bound field, and unbind works only once.
 */
package com.galvimex.project.ui.popupwindow;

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

public class FilterPopup_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public FilterPopup target;

  /**
   * Own references to every view that gets a click listener, including tv_reset, which has no
   * field in FilterPopup; unbind needs them to remove the listeners.
   */
  public View ivBackView;
  public View tvAgeView;
  public View tvHeightView;
  public View tvIncomeView;
  public View tvWorkCityView;
  public View tvSpouseHometownView;
  public View tvEducationView;
  public View tvSpouseMarriageHistoryView;
  public View viewVipClickView;
  public View viewRzClickView;
  public View btConfirmView;
  public View tvResetView;

  @UiThread
  public FilterPopup_ViewBinding(final FilterPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type, here that iv_back is an ImageView,
    // and throws if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_city, "field 'tvWorkCity' and method 'onViewClicked'");
    target.tvWorkCity = Utils.castView(view, R.id.tv_work_city, "field 'tvWorkCity'", TextView.class);
    tvWorkCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spouse_hometown, "field 'tvSpouseHometown' and method 'onViewClicked'");
    target.tvSpouseHometown = Utils.castView(view, R.id.tv_spouse_hometown, "field 'tvSpouseHometown'", TextView.class);
    tvSpouseHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", TextView.class);
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spouse_marriage_history, "field 'tvSpouseMarriageHistory' and method 'onViewClicked'");
    target.tvSpouseMarriageHistory = Utils.castView(view, R.id.tv_spouse_marriage_history, "field 'tvSpouseMarriageHistory'", TextView.class);
    tvSpouseMarriageHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vip_click, "field 'viewVipClick' and method 'onViewClicked'");
    // viewVipClick is declared as a plain View, so the found view is stored without a cast.
    target.viewVipClick = view;
    viewVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rz_click, "field 'viewRzClick' and method 'onViewClicked'");
    target.viewRzClick = view;
    viewRzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_reset is wired only for its click, so just the local reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopup target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvIncome = null;
    target.tvWorkCity = null;
    target.tvSpouseHometown = null;
    target.tvEducation = null;
    target.tvSpouseMarriageHistory = null;
    target.viewVipClick = null;
    target.viewRzClick = null;
    target.btConfirm = null;

    // A view bound without a field, such as tv_reset, can be reached only through these stored
    // references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvWorkCityView.setOnClickListener(null);
    tvWorkCityView = null;
    tvSpouseHometownView.setOnClickListener(null);
    tvSpouseHometownView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvSpouseMarriageHistoryView.setOnClickListener(null);
    tvSpouseMarriageHistoryView = null;
    viewVipClickView.setOnClickListener(null);
    viewVipClickView = null;
    viewRzClickView.setOnClickListener(null);
    viewRzClickView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
