/*
 * Shows a statement screen before real-name verification and lets the user proceed or leave. The
 * cancel button, the back arrow and the hardware back key all end up in onViewClicked. Leaving
 * opens MainActivity first when the login record's isfrist flag is 1, then closes this screen.
 * Confirm logs an analytics event and opens RealNameActivity without finishing; this screen closes
 * when a "FINISH_RZ" message event arrives.
 */
package com.galvimex.project.ui.login;

import android.Manifest;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import app.popup.TwoButtonDialog;
import app.filter.options.UserSession;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.galvimex.project.MainActivity;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.oss.UploadService;
import com.galvimex.project.ui.mine.RealNameActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StatementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.bt_cancle)
    public AppCompatButton btCancle;
    @BindView(R.id.bt_confirm)
    public AppCompatButton btConfirm;

    public TwoButtonDialog firstDialog;
    public TwoButtonDialog secondDialog;

    public UploadService uploadService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    public void initData() {
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键，和返回点击事件处理一样
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends hardware back through the back arrow's click handler so both use the same exit
            // path. Returning true stops the default back handling from also running.
            ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus delivers this on the main thread, so finish runs on the UI thread. The base handler
     * sees every message before the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        if (TextUtils.equals(message.message, "FINISH_RZ")) {
            this.finish();
        }
    }

    @OnClick({R.id.bt_cancle, R.id.bt_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle:
            case R.id.iv_back:
                // MainActivity is opened before finishing only when the flag equals 1; any other
                // value simply closes this screen.
                if (UserSession.getInstance().getLoginBean().getIsfrist() == 1){
                    navigateTo(MainActivity.class);
                }
                this.finish();
                break;
            case R.id.bt_confirm:
                MobclickAgent.onEvent(App.context, "statement_confirm");
                // finish is not called here, so this screen stays open until the FINISH_RZ event
                // closes it.
                navigateTo(RealNameActivity.class);
                break;
            default:
                break;
        }
    }

    public int requestCode = 80;

    private void requestCameraPermission() {
        XXPermissions.with(this).constantRequest().permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                ToastUtils.showShort("必须打开相机权限才能认证哦");
            }
        });
    }

    private void dismissProgressDialog() {
    }
}
