/*
 * Receives WeChat's callbacks: the IWXAPI passes each incoming intent, whether the first or a
 * later one, to onResp. A successful payment starts a fetch of the user's details, which are saved
 * into UserSession. Only when that request ends, with success or failure, is "wx_pay_success"
 * posted on EventBus. The activity finishes straight away in every case, and the request runs on
 * without it.
 */
package com.galvimex.project.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.galvimex.project.bean.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's pay result and tells the waiting screens ("wx_pay_success") when it succeeded,
 * once the session holds the user's new VIP expiry and fee status: the screens check those gates
 * when they hear of it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest callback and not the one that created
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments, and any other response type, skip straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ServiceHolder.get().getUserDetail(null)
                    .compose(ResponseTransformers.unwrapResponse())
                    .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .doFinally(() -> EventBus.getDefault().post(new MessageEvent("wx_pay_success")))
                    .subscribe(detail -> UserSession.getInstance().saveUserInfo(detail.getUser_info()), e -> {
                    });
        }
        // The activity does not wait for the request, so the event may arrive after it has already
        // gone.
        finish();
    }
}
