/*
 * Base screen that fixes the order in which every activity is built and torn down. It also filters
 * touches and shows app-wide prompts in response to EventBus messages. onCreate clears saved
 * fragment state, locks portrait and inflates `getLayoutId()` when it is non-zero. It then calls
 * `initViews`, binds ButterKnife, registers on EventBus, applies the immersive status bar and
 * finally calls `initData`; onDestroy undoes these steps. Every live activity receives each
 * `MessageEvent`, but only the one whose class matches the top activity in `ActivityHolder` shows
 * dialogs or logs out. Navigation helpers pass an "intent_type" extra that `getIntentType` reads
 * back.
 */
package com.galvimex.project.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import app.popup.TwoButtonDialog;
import app.filter.options.ActivityHolder;
import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.SplashActivity;
import com.galvimex.project.app.App;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.StatementActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.mine.RealNameActivity;
import com.galvimex.project.ui.mine.WriteAllInfoActivity;
import com.galvimex.project.ui.mine.WriteMustInfoActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Base Activity for activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared by all activities: a down touch within 500 ms of the last accepted one is swallowed.
     * Example: accepted at 1000; a touch at 1400 gives 1000 >= 900, so it is swallowed and
     * lastClickTime stays 1000; a touch at 1600 gives 1000 >= 1100 false, so it is accepted and
     * lastClickTime becomes 1600.
     */
    public static long lastClickTime;
    public Resources resources;
    public Activity activity;
    public Context context;
    /**
     * Created on first use and reused for the life of the activity.
     */
    public ProgressDialog progressDialog;
    /**
     * These dialogs are built lazily in onMessageEvent the first time their message arrives, then
     * reused.
     */
    public TwoButtonDialog statementDialog;
    public TwoButtonDialog buyVipDialog;
    public TwoButtonDialog realNameDialog;
    public TwoButtonDialog writeAllInfoDialog;
    public TwoButtonDialog writeMustInfoDialog;

    /**
     * The first call creates a non-cancelable dialog; later calls only change the message and show
     * the same dialog again.
     */
    private void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "提示", msg);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if (lastClickTime >= time - 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * True only when the focused view is an EditText and the raw screen point lies outside both it
     * and getExtraFocusView(); a null extra view never counts as inside.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            View extra = getExtraFocusView();
            return !isTouchInsideView(v, event.getRawX(), event.getRawY())
                    && !isTouchInsideView(extra, event.getRawX(), event.getRawY());
        }
        return false;
    }


    /**
     * 需要取消键盘的点击事件的view
     */
    public View getExtraFocusView() {
        // Override to return a view (for example a send button) whose touches should keep the
        // keyboard open.
        return null;
    }

    public String getIntentType() {
        // Null when the activity was started without the extra, for example through the
        // Bundle-based navigateTo overloads.
        return getIntent().getStringExtra("intent_type");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down events go through the double-click filter and keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //双击处理逻辑
            if (BaseActivity.isFastDoubleClick()) {
                // Returning true consumes the down event so no child view sees it.
                return true;
            }
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // v is non-null here because shouldHideKeyboard returns false for a null view.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                onTouchOutsideEditText();
            }

            return super.dispatchTouchEvent(ev);
        }

        // Non-down events skip Activity.dispatchTouchEvent and go straight to the window, then to
        // onTouchEvent if the window does not handle them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 键盘失去焦点事件处理
     */
    public void onTouchOutsideEditText() {
    }

    private boolean isTouchInsideView(final View view, final float x, final float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates are used so they can be compared with getRawX/getRawY; the view's
        // bounds come from its measured size.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left
                && x <= right;
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 (for example 1.3) is replaced by a default Configuration, so
        // text ignores the system font size; setToDefaults resets the other configuration fields
        // as well.
        Resources resources = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The default resources are re-applied before the superclass handles the change, so a new
        // system font scale does not take effect.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 显示或隐藏loading
     *
     * @param status
     */
    public void showLoading(boolean status) {
        if (status) {
            showProgressDialog("加载中...");
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state means fragments are not restored after recreation,
            // so subclasses must add them again in initViews or initData.
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //关闭软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        activity = this;
        // Already normalised to font scale 1 by the getResources override.
        resources = getResources();
        // A layout id of 0 skips setContentView; initViews still runs, so a subclass can build its
        // content there.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // initViews runs before ButterKnife.bind, so @BindView fields are still null inside it;
        // use findViewById there.
        initViews();
        ButterKnife.bind(this);
        // Requires the @Subscribe method below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //状态栏
        if (isImmersionEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        }
        // Called last, once views are bound and the event subscription is active.
        initData();
    }

    /**
     * 设置状态栏是否启用，默认启用
     *
     * @return
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 设置页面布局ID
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public void initViews() {

    }


    public abstract void initData();

    @Override
    public void onDestroy() {
        // Dismisses the progress dialog before the window goes away.
        showLoading(false);
        super.onDestroy();
        //销毁绑定
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        //判断上下文件，当前页面不能再次弹出
        final Activity topActivity = ActivityHolder.getInstance().getActivity();
        if (messageEvent.message.equals("go_login_activity")) {
            // Activities are matched by class, so every open instance of the top activity's class
            // runs the logout. Other activities except SplashActivity just finish.
            if (topActivity.getClass() == this.getClass()) {
                // Both logout callbacks do the same cleanup, so a failed IM logout still clears
                // the session and returns to the splash screen with type "login".
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        UserSession.getInstance().clearSession();
                        TUIKit.unInit();
                        navigateTo(SplashActivity.class, "login");
                        overridePendingTransition(0, 0);
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                        UserSession.getInstance().clearSession();
                        TUIKit.unInit();
                        navigateTo(SplashActivity.class, "login");
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
            } else if (this.getClass() != SplashActivity.class) {
                finish();
            }
        }
        LogUtils.d("收到事件", getClass(), topActivity.getClass());
        // This check also runs for "go_login_activity", which has no case below and so does
        // nothing more here.
        if (topActivity.getClass().equals(this.getClass())) {
            LogUtils.d(topActivity.getClass());
            switch (messageEvent.message) {
                case "GO_STATEMENTACTIVITY":
                    if (statementDialog == null) {
                        statementDialog = new TwoButtonDialog(context)
                                .setTitle("您还未完成实名认证")
                                .setContent("在这里，每一个人都必须实名认证。只有完成实名认证，才能获取对方的信任，才能被展示，才能和心仪的人互动。")
                                .setViewVisibility(R.id.bt_cancle, View.GONE)
                                .setButton(R.id.bt_confirm, "立即认证", view -> {
                                    navigateTo(StatementActivity.class);
                                    statementDialog.dismiss();
                                });

                    }
                    // Event data replaces the dialog text only when non-empty; an empty event
                    // keeps whatever text was shown last, including earlier event data.
                    if (!TextUtils.isEmpty(messageEvent.data)) {
                        statementDialog.setContent(messageEvent.data);
                    }
                    statementDialog.showPopupWindow();
                    break;
                case "go_certification_activity": //跳转到实名认证
                    navigateTo(CertificationActivity.class);
                    break;
                case "show_rz_dialog": //弹出实名认证弹窗
                    if (realNameDialog == null) {
                        realNameDialog = new TwoButtonDialog(context)
                                .setTitle("您还未完成实名认证")
                                .setContent("在这里，每一个人都必须实名认证。只有完成实名认证，才能获取对方的信任，才能被展示，才能和心仪的人互动。")
                                .setViewVisibility(R.id.bt_cancle, View.GONE)
                                .setButton(R.id.bt_confirm, "立即认证", view -> {
                                    navigateTo(CertificationActivity.class);
                                    realNameDialog.dismiss();
                                });
                    }
                    if (!TextUtils.isEmpty(messageEvent.data)) {
                        realNameDialog.setContent(messageEvent.data);
                        // The analytics event carries the event data as its value only when that
                        // data is present.
                        MobclickAgent.onEvent(App.context, "dialog_rz_jf_confirm", messageEvent.data);
                    } else {
                        MobclickAgent.onEvent(App.context, "dialog_rz_jf_confirm");
                    }
                    realNameDialog.showPopupWindow();
                    break;
                //调到手动实名认证界面
                case "go_manual_rz":
                    navigateTo(RealNameActivity.class);
                    break;
                //调到完善资料页面
                case "go_writemustinfo_activity":
                    if (writeMustInfoDialog == null) {
                        writeMustInfoDialog = new TwoButtonDialog(context)
                                .setTitle("温馨提示")
                                .setViewVisibility(R.id.bt_cancle, View.GONE)
                                .setButton(R.id.bt_confirm, "完善资料", view -> {
                                    // Both info dialogs open their screen with intent_type
                                    // "-10111".
                                    navigateTo(WriteMustInfoActivity.class, "-10111");
                                    writeMustInfoDialog.dismiss();
                                });
                    }
                    // Unlike the verification dialogs, these three always take their content from
                    // the event data, even when it is empty.
                    MobclickAgent.onEvent(App.context, "dialog_write_info_confirm", messageEvent.data);
                    writeMustInfoDialog.setContent(messageEvent.data).showPopupWindow();
                    break;
                case "go_writeallinfo_activity":
                    if (writeAllInfoDialog == null) {
                        writeAllInfoDialog = new TwoButtonDialog(context)
                                .setTitle("温馨提示")
                                .setViewVisibility(R.id.bt_cancle, View.GONE)
                                .setButton(R.id.bt_confirm, "完善资料", view -> {
                                    navigateTo(WriteAllInfoActivity.class, "-10111");
                                    writeAllInfoDialog.dismiss();
                                });
                    }
                    MobclickAgent.onEvent(App.context, "dialog_write_info_confirm", messageEvent.data);
                    writeAllInfoDialog.setContent(messageEvent.data).showPopupWindow();
                    break;
                //跳转到购买会员界面
                case "go_buy_vip_activity":
                    // The only dialog here that keeps a cancel button, labelled to simply dismiss.
                    if (buyVipDialog == null) {
                        buyVipDialog = new TwoButtonDialog(context)
                                .setTitle("温馨提示")
                                .setButton(R.id.bt_cancle, "我再想想", view -> buyVipDialog.dismiss())
                                .setButton(R.id.bt_confirm, "成为会员", view -> {
                                    navigateTo(BuyVipActivity.class);
                                    buyVipDialog.dismiss();
                                });
                    }
                    MobclickAgent.onEvent(App.context, "dialog_vip_confirm", messageEvent.data);
                    buyVipDialog.setContent(messageEvent.data).showPopupWindow();
                    break;


            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 无参数的普通页面跳转
     */
    public void navigateTo(Class<?> clazz) {
        // Passes an empty type, so the "intent_type" extra is always present for screens opened
        // this way.
        navigateTo(clazz, "");
    }

    /**
     * 有参数的普通页面跳转
     */
    public void navigateTo(Class<?> clazz, Bundle bundle) {
        // Bundle-based navigation adds no "intent_type" extra and no flags.
        navigateTo(clazz, bundle, false);
    }


    public void navigateTo(Class<?> clazz, String type) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        intent.putExtra("intent_type", type);
        startActivity(intent);
    }

    /**
     * setFlags replaces any existing flags. singleTop only adds FLAG_ACTIVITY_SINGLE_TOP.
     */
    public void navigateTo(Class<?> clazz, Bundle bundle, boolean singleTop) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        if (singleTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void navigateForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        // Both branches start the same request; the bundle is attached only when it is non-null.
        if (bundle != null) {
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

}
