/*
 * initData picks the route once. With a saved session it restarts the IM login, opens MainActivity
 * and finishes. Otherwise it wires the guest button, shows the consent dialog if needed and
 * fetches the review flag into UserSession. In that second path the splash is not finished, so it
 * stays open until a FINISH_SPLASH event closes it.
 */
package com.galvimex.project;

import android.arch.lifecycle.Lifecycle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;

import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.popup.ProtocolDialog;
import app.scheduler.DefaultSchedulerProvider;

import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.ui.stroll.StrollChooseSexActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher. A logged-in user goes straight to the main screen; everyone else chooses between
 * login and guest browsing, after accepting the consent dialog once. A logout lands here.
 */
public class SplashActivity extends BaseActivity {
    public ConstraintLayout constraintLayout;
    public AppCompatButton btLogin;
    public AppCompatButton btStroll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // MainActivity opens right away while the IM login runs in the background. Both login
        // callbacks are empty, so a failed IM login does not stop navigation.
        if (UserSession.getInstance().isLoggedIn()) {
            // The saved session signs in to IM again with its uid and user sig, as the login did.
            TUIKit.login(UserSession.getInstance().getUid(), UserSession.getInstance().getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            navigateTo(MainActivity.class);
            finish();
            // The return keeps a finishing splash from wiring buttons, showing the consent dialog
            // or fetching the config.
            return;
        }
        btStroll.setOnClickListener(v -> navigateTo(StrollChooseSexActivity.class));
        // The acceptance flag is read from UserSession on every launch, so the dialog comes back
        // until it is accepted.
        if (!UserSession.getInstance().isProtocolAccepted()) {
            new ProtocolDialog(this).showPopupWindow();
        }
        // The review flag hides the WeChat exchange entries while the app is under review.
        ServiceHolder.get().getConfig(App.channel)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(config -> UserSession.getInstance().setStatus(config.getIs_shenhe()), throwable -> {
                });
    }

    /**
     * Opens the login screen without finishing the splash, which stays below it.
     */
    public void onViewClicked() {
        navigateTo(LoginActivity.class);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // TextUtils.equals is null-safe, so an event with a null message falls through to the base
        // handler instead of throwing.
        if (TextUtils.equals(event.message, "FINISH_SPLASH")) {
            finish();
        } else {
            // Every other message goes to BaseActivity's own handling.
            super.onMessageEvent(event);
        }
    }
}
