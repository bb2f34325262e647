/*
 * Settings screen: shows and clears the image cache size, opens the blacklist, feedback, about and
 * agreement pages, and confirms before cancelling the account or logging out. Each background call
 * goes through the shared scheduler transformer and is bound by AutoDispose to ON_DESTROY, so no
 * callback writes to the views after the activity is destroyed. Logout and a successful account
 * cancel both end by posting the same "go_login_activity" event on the default EventBus instead of
 * navigating here. Each dialog is built on first use and kept for reuse.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.CacheManager;
import app.popup.TwoButtonDialog;

import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.WebViewActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends TitleBarActivity {
    @BindView(R.id.bt_blacklist)
    public AppCompatButton btBlacklist;
    @BindView(R.id.tv_cache)
    public TextView tvCache;
    @BindView(R.id.bt_feedback)
    public AppCompatButton btFeedback;
    @BindView(R.id.bt_logout)
    public AppCompatButton btLogout;
    @BindView(R.id.switch_notification)
    public Switch switchNotification;
    @BindView(R.id.tv_versions)
    public TextView tvVersions;
    @BindView(R.id.bt_clean_cache)
    public AppCompatButton btCleanCache;
    @BindView(R.id.bt_versions)
    public AppCompatButton btVersions;
    @BindView(R.id.bt_exit_login)
    public AppCompatButton btExitLogin;

    /**
     * Created lazily on the first click and then reused, so repeated clicks show one instance.
     */
    public TwoButtonDialog logoutDialog;
    public TwoButtonDialog exitLoginDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {
        // just("") is only a trigger; map ignores it and reads the cache size inside the scheduled
        // chain, and the resulting text goes to tvCache.
        Observable.just("")
                .map(input -> CacheManager.getInstance().getCacheSize(App.context))
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> tvCache.setText(s));
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @OnClick({R.id.bt_feedback, R.id.bt_logout, R.id.bt_blacklist, R.id.bt_clean_cache, R.id.bt_versions,
            R.id.bt_user_protocol,R.id.bt_privacy_protocol,R.id.bt_exit_login,R.id.tv_versions,R.id.tv_cache
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_logout:
                // The button lambdas read logoutDialog when clicked, by which time the field is
                // assigned, so they dismiss this same instance.
                if (logoutDialog == null) {
                    logoutDialog = new TwoButtonDialog(context)
                            .setTitle("您确定要注销账号吗？")
                            .setContent("注销后，资料不再展示。您可能会错失一生中值得托付的人～")
                            .setButton(R.id.bt_cancle, "我再想想", v -> logoutDialog.dismiss())
                            .setButton(R.id.bt_confirm, " 狠心离开", v -> {
                                logoutDialog.dismiss();
                                applyLogout();
                            });
                }
                logoutDialog.showPopupWindow();
                break;
            case R.id.bt_exit_login:
                if (exitLoginDialog == null) {
                    exitLoginDialog = new TwoButtonDialog(context)
                            .setTitle("温馨提示")
                            .setContent("您确定要退出登录吗？")
                            .setButton(R.id.bt_cancle, "取消", v -> exitLoginDialog.dismiss())
                            .setButton(R.id.bt_confirm, "确定", v -> {
                                exitLoginDialog.dismiss();
                                // No request is sent here; this posts the same event that
                                // applyLogout posts after a successful cancel.
                                EventBus.getDefault().post(new MessageEvent("go_login_activity"));
                            });
                }
                exitLoginDialog.showPopupWindow();
                break;
            case R.id.bt_blacklist:
                navigateTo(ShieldListActivity.class);
                break;
            case R.id.bt_feedback:
                navigateTo(FeedbackActivity.class);
                break;
            case R.id.bt_clean_cache:
            case R.id.tv_cache:
                // The indicator is hidden in both the success and error callbacks, so a failed
                // clear does not leave it showing.
                showLoading(true);
                Observable.just("")
                        .map(input -> {
                            // The size is read again after clearing, so the label shows what is
                            // left rather than the old value.
                            CacheManager.getInstance().clearGlideDiskCache(App.context);
                            return CacheManager.getInstance().getCacheSize(App.context);
                        })
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(s -> {
                                    showLoading(false);
                                    tvCache.setText(s);
                                },
                                throwable -> showLoading(false)
                        );
                break;
            case R.id.bt_versions:
            // Label and button share a case, as the cache label and button do above, so tapping
            // either does the same thing.
            case R.id.tv_versions:
                navigateTo(AboutUsActivity.class);
                break;
            case R.id.bt_user_protocol:
                // The title and the URL travel together as one comma-joined string. The pages are
                // served by the same host as the API.
                navigateTo(WebViewActivity.class, "用户协议," + ServiceHolder.baseUrl() + "admin1/agreement");
                break;
            case R.id.bt_privacy_protocol:
                // Same comma-joined title and URL form as the user agreement, with a different
                // path on the API host.
                navigateTo(WebViewActivity.class, "隐私协议," + ServiceHolder.baseUrl() + "admin1/privacy_agreement");
                break;
        }
    }

    /**
     * Sends an account-cancel request with a fixed reason string through unwrapResponse; success
     * posts "go_login_activity", while an error only hides the loading indicator and the user
     * stays on this screen.
     */
    private void applyLogout() {
        showLoading(true);
        ServiceHolder.get().cancelAccount("申请注销")
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                            showLoading(false);
                            EventBus.getDefault().post(new MessageEvent("go_login_activity"));
                        },
                        throwable -> showLoading(false)
                );
    }
}
