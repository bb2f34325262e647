/*
 * Connects a WriteZOInfoView to its layout. ButterKnife.bind(this) in that view creates this
 * binding, with the view acting as both target and source. Every one of the eleven bound TextViews
 * is looked up by id, cast, assigned to the target's field, and given a debounced click listener
 * that passes the click to onViewClicked, which tells the fields apart by id. The raw views are
 * kept here so that unbind, which may run only once, can remove those listeners and null every
 * reference.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class WriteZOInfoView_ViewBinding implements Unbinder {
  /**
   * The bound form; unbind sets it to null, and a non-null value is how unbind tells that the
   * bindings are still live.
   */
  public WriteZOInfoView target;

  /**
   * Kept only so unbind can remove the age field's listener; each View field below does the same
   * for its own TextView.
   */
  public View tvAgeView;

  public View tvEduView;

  public View tvWorkCityView;

  public View tvHometownView;

  public View tvHeightView;

  public View tvBodyTypeView;

  public View tvIncomeView;

  public View tvEmotionalStateView;

  public View tvHaveChildrenView;

  public View tvSmokingView;

  public View tvWineView;

  /**
   * Uses the target as its own lookup root, which matches how ButterKnife.bind(this) is called in
   * the form's constructor.
   */
  @UiThread
  public WriteZOInfoView_ViewBinding(WriteZOInfoView target) {
    this(target, target);
  }

  /**
   * The target is final so each anonymous listener can capture it and call onViewClicked on it.
   */
  @UiThread
  public WriteZOInfoView_ViewBinding(final WriteZOInfoView target, View source) {
    this.target = target;

    // One local is reused for each field: it is cast for the target, stored here, and given the
    // listener.
    View view;
    // A missing id throws IllegalStateException with a message built from the description, which
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    // A DebouncingOnClickListener folds rapid repeated taps into one doClick call, so a double tap
    // does not open the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view unchanged; the form's switch uses its id to decide which picker
        // to build or show.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edu, "field 'tvEdu' and method 'onViewClicked'");
    target.tvEdu = Utils.castView(view, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    tvEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_city, "field 'tvWorkCity' and method 'onViewClicked'");
    target.tvWorkCity = Utils.castView(view, R.id.tv_work_city, "field 'tvWorkCity'", TextView.class);
    tvWorkCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hometown, "field 'tvHometown' and method 'onViewClicked'");
    target.tvHometown = Utils.castView(view, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    tvHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_type, "field 'tvBodyType' and method 'onViewClicked'");
    target.tvBodyType = Utils.castView(view, R.id.tv_body_type, "field 'tvBodyType'", TextView.class);
    tvBodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emotional_state, "field 'tvEmotionalState' and method 'onViewClicked'");
    target.tvEmotionalState = Utils.castView(view, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
    tvEmotionalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_children, "field 'tvHaveChildren' and method 'onViewClicked'");
    target.tvHaveChildren = Utils.castView(view, R.id.tv_have_children, "field 'tvHaveChildren'", TextView.class);
    tvHaveChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoking, "field 'tvSmoking' and method 'onViewClicked'");
    target.tvSmoking = Utils.castView(view, R.id.tv_smoking, "field 'tvSmoking'", TextView.class);
    tvSmokingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wine, "field 'tvWine' and method 'onViewClicked'");
    target.tvWine = Utils.castView(view, R.id.tv_wine, "field 'tvWine'", TextView.class);
    tvWineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the listeners set in the constructor stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WriteZOInfoView target = this.target;
    // A second call fails here instead of doing nothing, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    // Drops the form's references to its TextViews; pickers already built by the form still hold
    // their own TextView in their callbacks.
    target.tvAge = null;
    target.tvEdu = null;
    target.tvWorkCity = null;
    target.tvHometown = null;
    target.tvHeight = null;
    target.tvBodyType = null;
    target.tvIncome = null;
    target.tvEmotionalState = null;
    target.tvHaveChildren = null;
    target.tvSmoking = null;
    target.tvWine = null;

    // Each listener captures the target, so it is removed before the stored view is dropped, which
    // breaks the link from each TextView back to the form.
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvEduView.setOnClickListener(null);
    tvEduView = null;
    tvWorkCityView.setOnClickListener(null);
    tvWorkCityView = null;
    tvHometownView.setOnClickListener(null);
    tvHometownView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvBodyTypeView.setOnClickListener(null);
    tvBodyTypeView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvEmotionalStateView.setOnClickListener(null);
    tvEmotionalStateView = null;
    tvHaveChildrenView.setOnClickListener(null);
    tvHaveChildrenView = null;
    tvSmokingView.setOnClickListener(null);
    tvSmokingView = null;
    tvWineView.setOnClickListener(null);
    tvWineView = null;
  }
}
