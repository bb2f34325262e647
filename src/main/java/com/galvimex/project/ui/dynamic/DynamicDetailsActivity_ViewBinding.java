/*
 * Binds DynamicDetailsActivity's comment box, send button and layout to their views and wires the
 * send button to onViewClicked. unbind reverses all of it.
 */
package com.galvimex.project.ui.dynamic;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class DynamicDetailsActivity_ViewBinding extends TitleBarActivity_ViewBinding {

  public DynamicDetailsActivity target;

  public View sendButtonView;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // Without an explicit source view, lookups search the whole activity window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'",
        EditText.class);
    // One lookup serves both the btSend field and the click handler. The view is kept in
    // sendButtonView so that unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils
        .castView(view, R.id.bt_send, "field 'btSend'", AppCompatButton.class);
    this.sendButtonView = view;
    // The debouncing listener stops rapid repeat taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.constraintLayout = Utils
        .findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'",
            ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      // The fields are nulled so the activity keeps no references to its views after unbind.
      target.etComment = null;
      target.btSend = null;
      target.constraintLayout = null;

      this.sendButtonView.setOnClickListener(null);
      this.sendButtonView = null;

      // The base binding is released last, after this class's own fields and listener.
      super.unbind();
    }
  }
}
