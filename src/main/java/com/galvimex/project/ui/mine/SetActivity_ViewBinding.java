/*
 * Binds SetActivity's views after the base TitleBarActivity binding: it fills the activity's view
 * fields and routes each clickable id to the single onViewClicked method through debouncing
 * listeners. Each clicked view is also kept in its own field, including the two agreement buttons
 * that have no activity field, so unbind can detach the listeners. unbind clears the activity
 * fields, detaches and forgets each listener view, then lets the base binding clear its part last.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity_ViewBinding;

public class SetActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public SetActivity target;

  /**
   * These keep the views that got click listeners so unbind can remove them without looking them
   * up again.
   */
  public View viewBtBlacklist;

  public View viewBtPrivacyProtocol;

  public View viewBtFeedback;

  public View viewBtLogout;

  public View viewBtUserProtocol;

  public View viewTvCache;

  public View viewBtExitLogin;

  public View viewTvVersions;

  public View viewBtVersions;

  public View viewBtCleanCache;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    // The base binding runs first, binding the title bar's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The switch gets a field but no listener; binding throws if the id is missing or the view is
    // not a Switch.
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", Switch.class);
    // findRequiredView throws if the id is missing and castView throws if the view is not an
    // AppCompatButton, with the description string naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.bt_blacklist, "field 'btBlacklist' and method 'onViewClicked'");
    target.btBlacklist = Utils.castView(view, R.id.bt_blacklist, "field 'btBlacklist'", AppCompatButton.class);
    viewBtBlacklist = view;
    // DebouncingOnClickListener ignores a click that arrives while the re-enable posted by an
    // earlier click is still pending on the main thread, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each view passes itself, and onViewClicked picks the action from its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_feedback, "field 'btFeedback' and method 'onViewClicked'");
    target.btFeedback = Utils.castView(view, R.id.bt_feedback, "field 'btFeedback'", AppCompatButton.class);
    viewBtFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clean_cache, "field 'btCleanCache' and method 'onViewClicked'");
    target.btCleanCache = Utils.castView(view, R.id.bt_clean_cache, "field 'btCleanCache'", AppCompatButton.class);
    viewBtCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    viewTvCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_versions, "field 'btVersions' and method 'onViewClicked'");
    target.btVersions = Utils.castView(view, R.id.bt_versions, "field 'btVersions'", AppCompatButton.class);
    viewBtVersions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_versions, "field 'tvVersions' and method 'onViewClicked'");
    target.tvVersions = Utils.castView(view, R.id.tv_versions, "field 'tvVersions'", TextView.class);
    viewTvVersions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", AppCompatButton.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit_login, "field 'btExitLogin' and method 'onViewClicked'");
    target.btExitLogin = Utils.castView(view, R.id.bt_exit_login, "field 'btExitLogin'", AppCompatButton.class);
    viewBtExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This button has no field in SetActivity, so only the listener view is kept.
    view = Utils.findRequiredView(source, R.id.bt_user_protocol, "method 'onViewClicked'");
    viewBtUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_privacy_protocol, "method 'onViewClicked'");
    viewBtPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotification = null;
    target.btBlacklist = null;
    target.btFeedback = null;
    target.btCleanCache = null;
    target.tvCache = null;
    target.btVersions = null;
    target.tvVersions = null;
    target.btLogout = null;
    target.btExitLogin = null;

    // Removing each listener drops the view's reference back to target through the anonymous
    // listener.
    viewBtBlacklist.setOnClickListener(null);
    viewBtBlacklist = null;
    viewBtFeedback.setOnClickListener(null);
    viewBtFeedback = null;
    viewBtCleanCache.setOnClickListener(null);
    viewBtCleanCache = null;
    viewTvCache.setOnClickListener(null);
    viewTvCache = null;
    viewBtVersions.setOnClickListener(null);
    viewBtVersions = null;
    viewTvVersions.setOnClickListener(null);
    viewTvVersions = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewBtExitLogin.setOnClickListener(null);
    viewBtExitLogin = null;
    viewBtUserProtocol.setOnClickListener(null);
    viewBtUserProtocol = null;
    viewBtPrivacyProtocol.setOnClickListener(null);
    viewBtPrivacyProtocol = null;

    // The base binding clears last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
