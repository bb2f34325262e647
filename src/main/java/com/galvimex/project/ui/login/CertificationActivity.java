/*
 * Paid identity-certification screen. It loads the certification price and creates a payment order
 * through the payment client. On a payment-success event it marks the user as certified and opens
 * StatementActivity. initData shows an image popup and calls loadVipPrice, which stores vipItem
 * and renders the price; the confirm button needs vipItem to create an order. Payment completion
 * arrives through onMessageEvent rather than the order call. The close icon and the back key both
 * lead into a three-step exit dialog driven by clickStep.
 */
package com.galvimex.project.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.popup.TwoButtonDialog;
import app.filter.options.UserSession;
import app.filter.options.WeChatPay;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.SpanUtils;
import com.galvimex.project.MainActivity;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.RzPriceBean;
import com.galvimex.project.bean.WXPayBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.util.SimpleAnimationUtils;
import razerdp.widget.QuickPopup;

import org.greenrobot.eventbus.ThreadMode;

public class CertificationActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.bt_confirm)
    public AppCompatButton btConfirm;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    /**
     * Exit-dialog stage: 0 on first show, 1 after the first give-up press, 2 after the second;
     * reset to 0 when the dialog is dismissed early.
     */
    public int clickStep;
    public TwoButtonDialog exitDialog;
    public LoginBean loginUser;
    /**
     * Null until loadVipPrice succeeds; the confirm button does nothing before then.
     */
    public RzPriceBean.VipListBean vipItem;
    public QuickPopup popup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initData() {
        loginUser = UserSession.getInstance().getLoginBean();
        // The click handler refers to the popup field, which is already assigned by the time the
        // image can be tapped.
        popup = QuickPopupBuilder.with(context).contentView(R.layout.popup_rz_image).config(new QuickPopupConfig().gravity(Gravity.CENTER)
                .withShowAnimation(SimpleAnimationUtils.getDefaultAlphaAnimation(true))
                .withDismissAnimation(SimpleAnimationUtils.getDefaultAlphaAnimation(false))
                .withClick(R.id.iv, view -> popup.dismiss())).build();
        popup.showPopupWindow();
        loadVipPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the payment-success message is handled; any other message is ignored.
        if (messageEvent.message.equals("wx_pay_success")) {
            MobclickAgent.onEvent(App.context, "rz_jf_succeed");
            LoginBean loginBean = UserSession.getInstance().getLoginBean();
            // Marks the stored login as self-certified and saves it, so later reads from
            // UserSession see the new state.
            loginBean.setRz_self(1);
            UserSession.getInstance().saveLogin(loginBean);
            navigateTo(StatementActivity.class);
            finish();
        }
    }

    @OnClick({R.id.bt_confirm, R.id.iv_close, R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                MobclickAgent.onEvent(App.context, "rz_jf_click");
                // Guards against a tap before the price has loaded, since the order needs the item
                // id.
                if (vipItem == null) return;
                ServiceHolder.get().createOrder(vipItem.getId() + "", "wxpay", 2)
                        .compose(ResponseTransformers.unwrapResponse())
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .map(wxPayBean -> {
                            WXPayBean.WxOrderBean wxOrder = wxPayBean.getWx_order();
                            // Builds the payment request from the server's order fields and
                            // launches the payment client; the result comes back later as a
                            // MessageEvent.
                            new WeChatPay.WeChatPayParams().setAppId(wxOrder.getAppid())
                                    .setPartnerId(wxOrder.getPartnerid())
                                    .setPrepayId(wxOrder.getPrepayid())
                                    .setPackageValue(wxOrder.getPackageX())
                                    .setNonceStr(wxOrder.getNoncestr())
                                    .setTimeStamp(wxOrder.getTimestamp())
                                    .setSign(wxOrder.getSign())
                                    .build()
                                    .pay(context);
                            return wxPayBean;
                        })
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(wxPayBean -> showLoading(false), throwable -> showLoading(false));

                break;
            case R.id.iv_close:
                // Prevents a second exit dialog from stacking on one that is already visible.
                if (exitDialog != null && exitDialog.isShowing()) return;
                exitDialog = new TwoButtonDialog(context).setTitle("温馨提示")
                        .setContent("婚姻是一件严肃的事！保证基本身份的真实性是真诚征婚的起码要求。\n" +
                                "如果您希望对方是实名认证的，那么对方也希望你也是通过实名认证。")
                        .setButton(R.id.bt_cancle, "狠心放弃", view1 -> {
                            switch (clickStep) {
                                case 0:
                                    exitDialog.playAnimation().setTitle("往前一步是幸福")
                                            .setContent("进行严格的实名认证，需要耗费大量的人力、物力成本，我们只收取最低的基础费用，以保证平台持续稳定的运营。\n" +
                                                    "仅仅一杯咖啡的价格，您确定要放弃寻找理想的优质伴侣和幸福的机会吗？")
                                            .setConfirmButton("我要幸福", true);
                                    clickStep++;
                                    break;
                                case 1:
                                    clickStep++;
                                    exitDialog.playAnimation().setTitle("你离幸福更近一步")
                                            .setContent("仅仅一杯咖啡的价格，\n让幸福离你更进一步，您觉得贵吗？\n还只是随便看看的？")
                                            .setCancelButton("我要幸福", true)
                                            .setConfirmButton("我随便逛逛的", false);
                                    break;
                                case 2:
                                    exitDialog.dismiss();
                                    clickStep = 0;
                                    break;
                            }
                        })
                        .setButton(R.id.bt_confirm, "再考虑一下", view1 -> {
                            // Only at stage 2, where this button reads "just browsing", does it
                            // leave the screen. A first-time user (isfrist 1) goes to MainActivity
                            // first; earlier stages just close and reset.
                            if (clickStep == 2) {
                                exitDialog.dismiss();
                                int isfrist = UserSession.getInstance().getLoginBean().getIsfrist();
                                if (isfrist == 1) {
                                    navigateTo(MainActivity.class);
                                }
                                finish();
                            } else {
                                exitDialog.dismiss();
                                clickStep = 0;
                            }
                        });
                exitDialog.showPopupWindow();
                break;
            case R.id.tv_tip:
                // Small tip popup anchored to tvTip, positioned automatically above or below it.
                QuickPopupBuilder.with(context)
                        .contentView(R.layout.popup_tip)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                                .autoLocated(true))
                        .show(tvTip);
                break;
        }
    }

    /**
     * Fetches the certification price item, keeps it in vipItem and writes the price line. With
     * price 68 and original 128, the line reads the special-price label, then " ¥68" in a 25-unit
     * highlighted font, then the original price "¥128". Errors are swallowed, so vipItem stays
     * null and confirm stays inactive.
     */
    private void loadVipPrice() {
        ServiceHolder.get().getVipList("2")
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(rzPriceBean -> {
                    vipItem = rzPriceBean.getVip_list();
                    SpanUtils.with(tvPrice).append("永久认证特价")
                            .append(" ¥" + vipItem.getPrice()).setForegroundColor(Color.parseColor("#FFCE5E")).setFontSize(25, true)
                            .append("    原价：¥" + vipItem.getO_price()).create();
                    return rzPriceBean;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(rzPriceBean -> {
                }, throwable -> {
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through the close icon, so back opens the same exit dialog; returning
        // true keeps the activity from closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ivClose.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
