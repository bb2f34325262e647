/*
 * Phone-number login screen: the code button asks the server to text a code, and the login button
 * sends phone and code, saves the reply in UserSession and then logs into TUIKit, whose
 * LoginCallback carries the flow on. Both buttons first pass the typed number through
 * checkedPhone. Each request is tied to ON_DESTROY through AutoDispose, so a reply that comes
 * after the screen is destroyed is dropped. When the screen starts, it also asks for a location
 * and stores any fix in the session.
 */
package com.galvimex.project.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.widget.EditText;

import app.filter.options.DesUtils;
import app.filter.options.LocationHelper;
import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.login.LoginCallback;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Phone number and SMS code login. After the server login the IM login runs, and LoginCallback
 * decides where the user goes next.
 */
public class LoginActivity extends TitleBarActivity {
    public EditText etPhone;
    public EditText etCode;

    @Override
    public String getTitleText() {
        return "登录";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        // Listeners are set here in initData, with no ButterKnife binding for this screen.
        findViewById(R.id.bt_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
        // The fix (if any) prefills the city of a new user's basic info.
        LocationHelper.requestLocation(this, location -> UserSession.getInstance().setLocation(location));
    }

    /**
     * Returns the number, or null after telling the user what is wrong with it.
     */
    private String checkedPhone() {
        // Trimming means leading or trailing spaces around a valid number are accepted.
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入手机号");
            return null;
        }
        // Exactly eleven digits, the first being 1: "13912345678" passes, while "1391234567" (ten
        // digits) and "+8613912345678" fail.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.showShort("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // Whole seconds since the epoch. The same string is sent in clear text and is also
        // appended to the phone number before encryption, so both values come from one instant: at
        // 1,234,567 ms, time is "1234" and the encrypted text is phone + "1234".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The error handler does nothing, so a failed request shows no message from this screen.
        ServiceHolder.get().sendSmsCode(phone, DesUtils.encrypt(phone + time), time)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> ToastUtils.showShort("验证码已发送"), throwable -> {
                });
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // The spinner is hidden here only on failure. On success it stays up while the TUIKit
        // login runs through LoginCallback.
        showLoading(true);
        ServiceHolder.get().loginByPhone(phone, code, "")
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // The login is stored in the session before the IM login starts. The IM login
                    // then uses the uid and user_sig from the same reply.
                    UserSession.getInstance().saveLogin(bean);
                    TUIKit.login(bean.getUid(), bean.getUser_sig(), new LoginCallback(this, bean));
                }, throwable -> showLoading(false));
    }
}
