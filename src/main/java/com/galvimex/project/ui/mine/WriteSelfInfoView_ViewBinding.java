/*
 * Connects a WriteSelfInfoView to the child views of its layout by resource id. Five fields are
 * only looked up and assigned. Fourteen fields also get a debounced click listener that passes the
 * click to the target's onViewClicked, which must tell the sources apart by view id. The
 * constructor must run after the layout is in place under the source view, because every lookup is
 * required and fails if it is not. The clickable views are also kept here so that unbind, which
 * may run only once, can detach their listeners and null both the target's fields and its own.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class WriteSelfInfoView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind sets it to null, and a non-null value is how unbind tells that the
   * bindings are still live.
   */
  public WriteSelfInfoView target;

  /**
   * Kept only so unbind can remove the click listener from the header frame; the other View fields
   * below serve the same purpose for their clickable views.
   */
  public View flHeadView;

  public View tvBirthdayView;

  public View tvWorkCityView;

  public View tvHometownView;

  public View tvHeightView;

  public View tvBodyTypeView;

  public View tvIncomeView;

  public View tvEmotionalStateView;

  public View tvMarryTimeView;

  public View tvHaveChildrenView;

  public View tvSmokingView;

  public View tvWineView;

  public View tvNationView;

  public View tvFaithView;

  /**
   * Uses the target as its own lookup root, so every id is searched for inside the target's own
   * hierarchy.
   */
  @UiThread
  public WriteSelfInfoView_ViewBinding(WriteSelfInfoView target) {
    this(target, target);
  }

  /**
   * Lookups run against source, while the results are written into the target's fields; the target
   * is final so the listener classes below can capture it.
   */
  @UiThread
  public WriteSelfInfoView_ViewBinding(final WriteSelfInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step. A missing id or a wrong view type
    // throws IllegalStateException with a message built from the quoted description.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // One local is reused for each clickable view: it is cast for the target field, stored in a
    // View field here, and given the listener.
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    // The cast is kept apart from the lookup because the uncast View is also needed for the stored
    // reference and the listener.
    target.flHead = Utils.castView(view, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    flHeadView = view;
    // A DebouncingOnClickListener folds rapid repeated taps into one doClick call, so a double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes on the clicked view unchanged, so all fourteen sources arrive at
        // the same method and are told apart only by id.
        target.onViewClicked(clickedView);
      }
    });
    // Plain bindings such as the nickname field get no listener and no stored View, so unbind only
    // nulls the target's field for them.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_marry_time, "field 'tvMarryTime' and method 'onViewClicked'");
    target.tvMarryTime = Utils.castView(view, R.id.tv_marry_time, "field 'tvMarryTime'", TextView.class);
    tvMarryTimeView = view;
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
    // tvUid is only displayed and has no listener. The lookups do not depend on each other, so
    // their order here has no effect.
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onViewClicked'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    tvNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faith, "field 'tvFaith' and method 'onViewClicked'");
    target.tvFaith = Utils.castView(view, R.id.tv_faith, "field 'tvFaith'", TextView.class);
    tvFaithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the listeners and references set up by the
   * constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    WriteSelfInfoView target = this.target;
    // A second call fails here instead of doing nothing, because the target was already cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Drops the target's references to its child views so they do not stay reachable through the
    // target's fields.
    target.ivHead = null;
    target.flHead = null;
    target.etNickname = null;
    target.tvBirthday = null;
    target.etWechat = null;
    target.etJob = null;
    target.tvWorkCity = null;
    target.tvHometown = null;
    target.tvHeight = null;
    target.tvBodyType = null;
    target.tvIncome = null;
    target.tvEmotionalState = null;
    target.tvMarryTime = null;
    target.tvHaveChildren = null;
    target.tvSmoking = null;
    target.tvWine = null;
    target.tvUid = null;
    target.tvNation = null;
    target.tvFaith = null;

    // Each listener captures the target, so removing it breaks the link from the child view back
    // to the target before the stored reference is dropped.
    flHeadView.setOnClickListener(null);
    flHeadView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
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
    tvMarryTimeView.setOnClickListener(null);
    tvMarryTimeView = null;
    tvHaveChildrenView.setOnClickListener(null);
    tvHaveChildrenView = null;
    tvSmokingView.setOnClickListener(null);
    tvSmokingView = null;
    tvWineView.setOnClickListener(null);
    tvWineView = null;
    tvNationView.setOnClickListener(null);
    tvNationView = null;
    tvFaithView.setOnClickListener(null);
    tvFaithView = null;
  }
}
