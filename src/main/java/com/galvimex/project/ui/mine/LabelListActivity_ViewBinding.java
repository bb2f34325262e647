/*
 * Looks up the tag layout and the count text by id and assigns them to LabelListActivity's fields,
 * with no click handlers. unbind nulls both fields and then clears the parent's fields.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LabelListActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public LabelListActivity target;

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target) {
    // Searches from the window's decor view, so the whole window is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tflInfo = Utils.findRequiredViewAsType(source, R.id.tfl_info, "field 'tflInfo'", TagFlowLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflInfo = null;
    target.tvCount = null;

    super.unbind();
  }
}
