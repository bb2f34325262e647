/*
 * Finds each view of the identification layout by id, casts it to the field's type and assigns it
 * to the activity's public field. For the six clickable ids it also installs a listener that
 * forwards the click to onViewClicked. unbind undoes both steps in reverse and refuses to run
 * twice.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class IdentificationDetailsActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks bindings that were already cleared.
   */
  public IdentificationDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View viewTvSelect;

  public View viewIvExample;

  public View viewIvUpload;

  public View viewIvDel;

  public View viewTvTip;

  public View viewBtSubmit;

  @UiThread
  public IdentificationDetailsActivity_ViewBinding(IdentificationDetailsActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationDetailsActivity_ViewBinding(final IdentificationDetailsActivity target,
      View source) {
    // The parent binding handles its own title-bar fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing, and the description string names the field and method in that
    // error; castView fails likewise if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    // The debouncing listener drops a click that arrives before the previous one is re-enabled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // groupPicker, tvDesc, tvQestion and tvRzTitle are only looked up, since they are not in the
    // @OnClick list.
    target.groupPicker = Utils.findRequiredViewAsType(source, R.id.group_picker, "field 'groupPicker'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_example, "field 'ivExample' and method 'onViewClicked'");
    target.ivExample = Utils.castView(view, R.id.iv_example, "field 'ivExample'", ImageView.class);
    viewIvExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    viewTvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvQestion = Utils.findRequiredViewAsType(source, R.id.tv_qestion, "field 'tvQestion'", TextView.class);
    target.tvRzTitle = Utils.findRequiredViewAsType(source, R.id.tv_rz_title, "field 'tvRzTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentificationDetailsActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.groupPicker = null;
    target.ivExample = null;
    target.ivUpload = null;
    target.ivDel = null;
    target.tvTip = null;
    target.btSubmit = null;
    target.tvDesc = null;
    target.tvQestion = null;
    target.tvRzTitle = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to target.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewIvExample.setOnClickListener(null);
    viewIvExample = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvTip.setOnClickListener(null);
    viewTvTip = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
