/*
 * Asks the user to accept the user agreement and privacy policy, switching one dialog between two
 * modes held in refuseMode. In agreement mode the text has clickable policy titles. Refusing
 * switches to a short notice whose buttons either post go_login_activity or return to the
 * agreement. Accepting stores the choice in UserSession and dismisses. Both policy pages open in
 * WebViewActivity, with a title and a URL built from ServiceHolder.baseUrl().
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.style.ClickableSpan;
import android.view.View;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.blankj.utilcode.util.SpanUtils;
import com.galvimex.project.R;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class ProtocolDialog extends TwoButtonDialog {

    public final Context context;
    /**
     * False while the agreement text is shown and true while the refusal notice is shown. Both
     * button listeners branch on it.
     */
    public boolean refuseMode;
    public ProtocolDialog(Context context) {
        super(context);
        this.context=context;
        titleView.setText("温馨提示");
        showAgreement();
        // These listeners replace the ones TwoButtonDialog set, so confirm no longer just
        // dismisses. Refusing a second time posts go_login_activity without dismissing the dialog,
        // and the inherited close icon still dismisses without storing acceptance.
        setButton(R.id.bt_cancle, "不同意", view -> {
                    if(refuseMode){
                        EventBus.getDefault().post(new MessageEvent("go_login_activity"));
                    }else{
                        showRefuse();
                    }
                }).setButton(R.id.bt_confirm, "同意", view -> {
                    // In refusal mode, confirm goes back to the agreement. Otherwise acceptance is
                    // stored before dismiss() runs.
                    if(refuseMode){
                        showAgreement();
                    }else{
                        UserSession.getInstance().setProtocolAccepted(true);
                        dismiss();
                    }
        });
    }

    private void showAgreement(){
        refuseMode=false;
        cancelButton.setText("不同意");
        confirmButton.setText("同意");
        // The view is cleared before SpanUtils builds the new text, and create() at the end puts
        // the built text on it.
        contentView.setText("");
        // Each colour and click span applies to the segment appended just before it. Only the two
        // policy titles, each shown twice, are coloured and open their pages.
        SpanUtils.with(contentView).append("欢迎加入心语\n" +
                "我们依据最新法律法规、监管政策要求及业务实际情况，制定了")
                .append("《心语用户协议》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openUserAgreement();
                    }
                })
                .append("及")
                .append("《心语隐私政策》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPrivacyPolicy();
                    }
                })
                .append("，特向您提示：\n\n")
                .append("请您务必仔细阅读并理解相关条款内容，在确认充分理解并同意后，使用心语相关产品及服务。点击同意即代表您已阅读并同意")
                .append("《心语用户协议》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openUserAgreement();
                    }
                })
                .append("及")
                .append("《心语隐私政策》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPrivacyPolicy();
                    }
                })
                .append("，如果您不同意，将无法使用产品及服务。\n\n" +
                        "我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。")
                .create();
    }

    private void showRefuse(){
        refuseMode=true;
        // Both buttons keep the listeners set in the constructor; only their labels change with
        // the mode.
        cancelButton.setText("不同意并退出");
        confirmButton.setText("我在想想");
        contentView.setText("心语将严格按照《心语用户协议》及《心语隐私政策》向您提供服务。\n\n如果您不同意本政策，您可以点击“不同意”后退出应用");
    }

    private void openPrivacyPolicy() {
        // The extra joins a title and a page URL with a comma. The URL is the service base URL
        // plus a fixed path.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("intent_type", "隐私协议," + ServiceHolder.baseUrl() + "admin1/privacy_agreement"));
    }

    private void openUserAgreement() {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("intent_type", "用户协议," + ServiceHolder.baseUrl() + "admin1/agreement"));
    }
}
