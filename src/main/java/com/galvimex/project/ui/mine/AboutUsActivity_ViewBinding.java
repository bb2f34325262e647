/*
 * Binds AboutUsActivity's two text views by id from a view tree and nulls them on unbind. The
 * one-argument constructor roots the lookup at the window's decor view.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class AboutUsActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  public AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Delegates to the two-argument constructor, so both entry points bind the same way.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AboutUsActivity t = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    t.tvVersion = null;
    t.tvContent = null;

    super.unbind();
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    // Base views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name appears in
    // that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }
}
