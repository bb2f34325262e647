/*
 * Handles the result of a login call. Failure hides the loading state and shows the error code and
 * message in a toast. Success records an analytics event, opens the next screen based on the login
 * data, and closes the login activity.
 */
package app.login;

import com.galvimex.project.MainActivity;
import com.galvimex.project.app.App;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.ui.login.WriteBasicInfoActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginCallback implements IUIKitCallBack {
    public final LoginActivity activity;
    public final LoginBean bean;

    public LoginCallback(LoginActivity activity, LoginBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onError(String module, final int errCode, final String errMsg) {
        // The UI work is posted with runOnUiThread, so this method can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showLoading(false);
                ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        activity.showLoading(false);
        MobclickAgent.onEvent(App.context, "login_succeed");
        // A sex value of 0 leads to the basic-info screen, and any other value leads to the main
        // screen.
        if (bean.getSex() == 0) {
            activity.navigateTo(WriteBasicInfoActivity.class);
        } else {
            activity.navigateTo(MainActivity.class);
        }
        EventBus.getDefault().post(new MessageEvent("FINISH_SPLASH"));
        activity.finish();
    }

}
