/*
 * Connects WriteLoveMsgActivity to its layout by finding six required views under a root view and
 * storing them in the activity's fields. Clicks on tv_change and iv_change are routed to
 * onViewClicked through debouncing listeners. The two clickable views are also kept here, so that
 * unbind can remove their listeners after clearing the activity's fields.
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

public class WriteLoveMsgActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public WriteLoveMsgActivity target;

  /**
   * Held only so that unbind can detach the click listener set on tv_change.
   */
  public View viewTvChange;

  public View viewIvChange;

  @UiThread
  public WriteLoveMsgActivity_ViewBinding(WriteLoveMsgActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteLoveMsgActivity_ViewBinding(final WriteLoveMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Both clickable views share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoveMsg = Utils.findRequiredViewAsType(source, R.id.tv_love_msg, "field 'tvLoveMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteLoveMsgActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btSubmit = null;
    target.tvNum = null;
    target.tvChange = null;
    target.ivChange = null;
    target.tvLoveMsg = null;

    // The listeners are removed as well as the references cleared, so these views no longer call
    // back into the activity.
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;

    super.unbind();
  }
}
