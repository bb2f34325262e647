/*
 * Binds FeedbackActivity's content field, counter text and image grid by id, and nulls them on
 * unbind. The one-argument constructor searches from the window's decor view.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Delegates to the two-argument constructor so both paths bind identically.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    FeedbackActivity t = this.target;
    // target is cleared before the fields, so a second unbind throws. The base binding is
    // released last.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    t.etContent = null;
    t.tvNum = null;
    t.rv = null;

    super.unbind();
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    // The base binding is created before this class's fields, matching the reverse order in
    // unbind.
    super(target, source);

    this.target = target;

    // Throws if et_content is absent or not an EditText; the quoted name identifies the field in
    // that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }
}
