/*
 * Binds WriteWeChatPopup to its layout: editText becomes a field, while bt_confirm and iv_close
 * are kept only as local references whose debounced clicks go to onViewClicked. unbind clears
 * editText and both listeners and may run only once.
 */
package com.galvimex.project.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;

public class WriteWeChatPopup_ViewBinding implements Unbinder {
  public WriteWeChatPopup target;

  public View confirmView;
  public View closeView;

  @UiThread
  public WriteWeChatPopup_ViewBinding(final WriteWeChatPopup target, View source) {
    this.target = target;

    View view;
    // Finds and type-checks in one step, throwing if editText is missing from the layout or is not
    // an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    WriteWeChatPopup target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
