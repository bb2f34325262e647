/*
 * Binds the gender, age, city and marriage-time text views and the submit button from a source
 * view onto the activity's fields. Every click on those five views goes to the activity's single
 * onViewClicked handler through a debouncing listener. Each bound view is also kept in a field of
 * this binder so that unbind can detach its listener. unbind clears the activity fields, then the
 * listeners, then the parent binding, and may run only once.
 */
package com.galvimex.project.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class WriteBasicInfoActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public WriteBasicInfoActivity target;

  public View genderView;

  public View ageView;

  public View cityView;

  public View marriageTimeView;

  public View submitView;

  @UiThread
  public WriteBasicInfoActivity_ViewBinding(WriteBasicInfoActivity target) {
    // Searching from the window decor view covers the whole activity layout, including the title
    // bar that the parent binding needs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteBasicInfoActivity_ViewBinding(final WriteBasicInfoActivity target, View source) {
    // The parent binds the title bar views first. unbind relies on that parent state when it
    // finishes with super.unbind.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws, and the description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    genderView = view;
    // All five views share onViewClicked, so the activity must tell them apart by the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marry_time, "field 'tvMarriageTime' and method 'onViewClicked'");
    target.tvMarriageTime = Utils.castView(view, R.id.tv_marry_time, "field 'tvMarriageTime'", TextView.class);
    marriageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WriteBasicInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGender = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvMarriageTime = null;
    target.btSubmit = null;

    // Each anonymous listener captures target, so the listeners are removed as well as the fields,
    // and a view that outlives the binding no longer reaches the activity.
    genderView.setOnClickListener(null);
    genderView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    marriageTimeView.setOnClickListener(null);
    marriageTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent binding is cleared last, after this class's own views.
    super.unbind();
  }
}
