/*
 * Popup asking for a WeChat ID: confirm trims the input, ignores it if empty, hides the keyboard
 * and sends it as wx_no through updateUserInfo, while close only dismisses. The request is tied to
 * the hosting activity's lifecycle and ends in onSaved on success or a dismiss on failure.
 */
package com.galvimex.project.ui.popupwindow;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.functions.Consumer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galvimex.project.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centred popup with a single text field. A non-empty value is submitted, and success results go
 * to onSaved.
 */
public class WriteWeChatPopup extends BasePopupWindow {

    @BindView(R.id.editText)
    public EditText editText;
    public final Context context;
    /**
     * Receives the unwrapped result on success; the popup does not dismiss itself in that case, so
     * closing it is left to this consumer.
     */
    public final Consumer<Object> onSaved;

    /**
     * editText stays null until ButterKnife.bind runs at the end of the constructor.
     */
    public WriteWeChatPopup(Context context, Consumer<Object> onSaved) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.context = context;
        this.onSaved = onSaved;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_write_wechat);
    }

    /**
     * Both animation overrides hand back the base class defaults unchanged.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        return super.onCreateDismissAnimation();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return super.onCreateShowAnimation();
    }

    @OnClick({R.id.iv_close, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_confirm:
                submitWeChat();
                break;
        }
    }

    /**
     * An empty or whitespace-only entry returns silently, with the keyboard still up and nothing
     * sent.
     */
    private void submitWeChat() {
        String weChat = editText.getText().toString().trim();
        if (TextUtils.isEmpty(weChat)) {
            return;
        }

        KeyboardUtils.hideSoftInput(editText);

        // A single-entry map, so only wx_no is sent; the context must be an AppCompatActivity or
        // the cast for the lifecycle scope throws ClassCastException, and the subscription is
        // disposed when that activity reaches ON_DESTROY.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("wx_no", weChat);

        // Dismisses the popup when the request fails
        ServiceHolder.get().updateUserInfo(arrayMap)
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformers.unwrapResponse())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(onSaved, throwable -> {
                    dismiss();
                });
    }
}
