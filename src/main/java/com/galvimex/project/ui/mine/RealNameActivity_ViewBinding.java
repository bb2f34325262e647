/*
 * Binds RealNameActivity's views by id, routes their clicks to onViewClicked, and undoes both in
 * unbind. The constructor looks up each required view and stores it in the activity's field. It
 * also keeps each clickable view in a numbered field of its own and installs a debouncing listener
 * that calls onViewClicked. unbind may run only once: it clears the activity fields, removes each
 * listener, then calls the parent's unbind.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class RealNameActivity_ViewBinding extends TitleBarActivity_ViewBinding {

    /**
     * Cleared in unbind; null marks the binding as released.
     */
    private RealNameActivity target;
    /**
     * These hold the clickable views so unbind can remove their listeners after the activity's
     * fields are nulled. bt_submit has no activity field, so view2131296393 is the only reference
     * to it here.
     */
    private View view2131296653;
    private View view2131296654;
    private View view2131296655;
    private View view2131296640;
    private View view2131296641;
    private View view2131296642;
    private View view2131296393;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        // The parent binds the TitleBarActivity views first.
        super(target, source);
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);

        View view;
        // The same view serves as both the field and the click target, so the error message names
        // both.
        view = Utils.findRequiredView(source, R.id.iv_idcard1, "field 'ivIdcard1' and method 'onViewClicked'");
        target.ivIdcard1 = Utils.castView(view, R.id.iv_idcard1, "field 'ivIdcard1'", ImageView.class);
        view2131296653 = view;
        // DebouncingOnClickListener calls doClick, which passes the tapped view on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard2, "field 'ivIdcard2' and method 'onViewClicked'");
        target.ivIdcard2 = Utils.castView(view, R.id.iv_idcard2, "field 'ivIdcard2'", ImageView.class);
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard3, "field 'ivIdcard3' and method 'onViewClicked'");
        target.ivIdcard3 = Utils.castView(view, R.id.iv_idcard3, "field 'ivIdcard3'", ImageView.class);
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del1, "field 'ivDel1' and method 'onViewClicked'");
        target.ivDel1 = Utils.castView(view, R.id.iv_del1, "field 'ivDel1'", ImageView.class);
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del2, "field 'ivDel2' and method 'onViewClicked'");
        target.ivDel2 = Utils.castView(view, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del3, "field 'ivDel3' and method 'onViewClicked'");
        target.ivDel3 = Utils.castView(view, R.id.iv_del3, "field 'ivDel3'", ImageView.class);
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button needs only a listener, not an activity field.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so any later unbind fails the check above.
        this.target = null;


        target.etName = null;
        target.etIdNum = null;
        target.ivIdcard1 = null;
        target.ivIdcard2 = null;
        target.ivIdcard3 = null;
        target.ivDel1 = null;
        target.ivDel2 = null;
        target.ivDel3 = null;

        // Listeners are detached through this class's own references, and then those references
        // are dropped.
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296642.setOnClickListener(null);
        view2131296642 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
