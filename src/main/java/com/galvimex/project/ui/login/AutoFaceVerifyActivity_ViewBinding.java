/*
 * Binds AutoFaceVerifyActivity's views by id and routes submit-button clicks to onViewClicked,
 * then undoes all of it in unbind. The one-argument constructor binds against the window's decor
 * view. The findRequired and cast helpers throw if a view is missing or of the wrong type, naming
 * the field in the message. unbind clears target, so calling it a second time throws.
 */
package com.galvimex.project.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class AutoFaceVerifyActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public AutoFaceVerifyActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  public View viewSubmit;

  @UiThread
  public AutoFaceVerifyActivity_ViewBinding(AutoFaceVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoFaceVerifyActivity_ViewBinding(final AutoFaceVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    // The description names both the field and the method, so a missing button is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    viewSubmit = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AutoFaceVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the exception above instead of touching
    // stale views.
    this.target = null;

    target.etName = null;
    target.etIdNum = null;
    target.btSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The parent releases the title bar bindings last.
    super.unbind();
  }
}
