/*
 * Binds the views of a WriteMustInfoActivity to its fields and sends their clicks to its
 * onViewClicked method, then undoes both in unbind. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it on the activity. Clickable views are
 * also kept in this object's own fields so that unbind can later remove their listeners. The
 * parent binding is set up first in the constructor and torn down last in unbind. Construction and
 * unbind are expected once each, in that order, on the UI thread.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class WriteMustInfoActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  public WriteMustInfoActivity activity;

  /**
   * Each View field here holds one clickable view so that unbind can clear its listener; the
   * nickname EditText has no click handler and so gets no such field.
   */
  public View headView;

  public View headUploadView;

  public View incomeView;

  public View emotionalStateView;

  public View heightView;

  public View bodyTypeView;

  public View submitView;

  @UiThread
  public WriteMustInfoActivity_ViewBinding(WriteMustInfoActivity activity) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WriteMustInfoActivity_ViewBinding(WriteMustInfoActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing any
    // of these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    activity.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all seven listeners forward to the same
    // onViewClicked, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_upload, "field 'ivHeadUpload' and method 'onViewClicked'");
    activity.ivHeadUpload = Utils.castView(view, R.id.iv_head_upload, "field 'ivHeadUpload'", ImageView.class);
    headUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound for reading only; no listener is attached, so unbind only has to null the field.
    activity.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    activity.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emotional_state, "field 'tvEmotionalState' and method 'onViewClicked'");
    activity.tvEmotionalState = Utils.castView(view, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
    emotionalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    activity.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_type, "field 'tvBodyType' and method 'onViewClicked'");
    activity.tvBodyType = Utils.castView(view, R.id.tv_body_type, "field 'tvBodyType'", TextView.class);
    bodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    activity.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WriteMustInfoActivity target = activity;
    // A second unbind, or one after a failed construction left this null, stops here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Dropping the activity's view references lets the views be released even if the activity
    // object outlives its layout.
    target.ivHead = null;
    target.ivHeadUpload = null;
    target.etNickname = null;
    target.tvIncome = null;
    target.tvEmotionalState = null;
    target.tvHeight = null;
    target.tvBodyType = null;
    target.btSubmit = null;

    // Each listener captures the activity, so removing it also breaks the reference from the view
    // back to the activity.
    headView.setOnClickListener(null);
    headView = null;
    headUploadView.setOnClickListener(null);
    headUploadView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    emotionalStateView.setOnClickListener(null);
    emotionalStateView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    bodyTypeView.setOnClickListener(null);
    bodyTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent is unbound last, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
