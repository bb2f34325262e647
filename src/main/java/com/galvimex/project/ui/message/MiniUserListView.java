/*
 * A paged list of user rows used for the visitor, heartbeat and WeChat-exchange lists. Visitor
 * mode with onlyVipSee stops non-VIP users from opening any row but the first. Exchange mode draws
 * request cards with copy, accept and reject actions. Row clicks open a user profile by uid; child
 * clicks copy a WeChat number or send a reply through handleWeChatReply. A reply reloads the list
 * on success; on a no-WeChat error it asks for a number and retries. Each mode setter clears the
 * other mode.
 */
package com.galvimex.project.ui.message;

import android.arch.lifecycle.Lifecycle;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.RealNameStatusHelper;
import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.http.error.ErrorHandler;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.http.exception.ApiException;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.popupwindow.WriteWeChatPopup;
import org.greenrobot.eventbus.EventBus;

public class MiniUserListView extends BaseListLoadMoreView<MiniUserListBean.DataBean> {

    /**
     * 游客模式
     */
    public boolean visitorMode;

    /**
     * 交换微信模式
     */
    public boolean exchangeMode;

    /**
     * 仅VIP可见
     */
    public boolean onlyVipSee;

    /**
     * Created on the first no-WeChat error and reused afterwards.
     */
    public WriteWeChatPopup wechatPopup;

    public MiniUserListView(@NonNull Context context, @NonNull LoadListener listener) {
        super(context, R.layout.item_user_top_list2, listener);
        // Default mode; a later setExchangeMode turns visitor mode off, while setOnlyVipSee leaves
        // it as it is.
        setVisitorMode(true);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MiniUserListBean.DataBean item = adapter.getItem(position);
            // Only views still in visitor mode with onlyVipSee set gate rows; exchange-mode views
            // skip this check.
            if (onlyVipSee && visitorMode) {
                //如果仅VIP可见，则需判断会员
                if (!UserSession.getInstance().isVip() && position != 0) {
                    //不是VIP，并且不是第一条，则提示用户去购买VIP
                    EventBus.getDefault().post(new MessageEvent("go_buy_vip_activity", "您需要成为VIP会员，才能查看全部用户。"));
                    return;
                }
            }

            // Compared with the signed-in user's sex; equal values stop before any profile opens.
            if (item.getSex() == UserSession.getInstance().getUserInfo().getSex()) {
                //性别跟自己的一样，提示不能查看。
                ToastUtils.showShort("不能查看同性资料");
                return;
            }

            if (exchangeMode && TextUtils.equals(item.getUid() + "", UserSession.getInstance().getUid())) {
                //在这个页面，我申请别人的交换微信
                int to_uid = item.getTo_uid();
                startActivityWithType(UserInfoActivity.class, to_uid + "");
            } else {
                int uid = item.getUid();
                startActivityWithType(UserInfoActivity.class, uid + "");
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            MiniUserListBean.DataBean item = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.bt_copy:
                    // 复制
                    String wx;
                    if ((item.getUid() + "").equals(UserSession.getInstance().getUid())) {
                        wx = item.getT_wx_no();
                    } else {
                        wx = item.getU_wx_no();
                    }
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", wx));
                    ToastUtils.showShort("复制成功");
                    break;
                case R.id.tv_cancle:
                    // 拒绝
                    handleWeChatReply(2, item.getId());
                    break;
                case R.id.tv_confirm:
                    // 同意
                    //status： 1同意 2拒绝
                    handleWeChatReply(1, item.getId());
                    break;
            }
        });
    }

    /**
     * 处理交换微信
     *
     * @param status status： 1同意 2拒绝
     * @param id     记录的id
     */
    private void handleWeChatReply(int status, String id) {
        ServiceHolder.get().replyExchangeWeChat(id, status, "1")
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        baseResp -> refreshData(),
                        throwable -> {
                            // Only API errors with the no-WeChat code get handling here; other
                            // errors end the call with no further action.
                            if (throwable instanceof ApiException) {
                                ApiException e = (ApiException) throwable;
                                switch (e.getCode()) {
                                    case ErrorHandler.NO_WECHAT:
                                        //没有填写微信号
                                        if (wechatPopup == null) {
                                            wechatPopup = new WriteWeChatPopup(context, content -> {
                                                // 填写资料后，隐藏弹窗，再次处理交换微信
                                                wechatPopup.dismiss();
                                                // The retry uses the status and id captured when the
                                                // popup was first created.
                                                handleWeChatReply(status, id);
                                            });
                                        }
                                        // 弹出填写微信号的弹窗。
                                        wechatPopup.showPopupWindow();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

    }

    /**
     * 设置游客模式
     *
     * @param visitorMode true 为游客模式
     * @return 本对象
     */
    public MiniUserListView setVisitorMode(boolean visitorMode) {
        // Clears exchange mode whatever value is passed.
        this.visitorMode = visitorMode;
        exchangeMode = false;
        return this;
    }

    /**
     * 设置交换微信模式
     *
     * @param exchangeMode true为交换微信模式
     */
    public MiniUserListView setExchangeMode(boolean exchangeMode) {
        // Clears visitor mode likewise, so these setters never leave both modes on.
        this.exchangeMode = exchangeMode;
        visitorMode = false;
        return this;
    }

    /**
     * 设置VIP可见
     *
     * @param onlyVipSee true 为VIP可见，false 为全员可见
     */
    public void setOnlyVipSee(boolean onlyVipSee) {
        this.onlyVipSee = onlyVipSee;
    }

    @Override
    public void convertItem(BaseViewHolder helper, MiniUserListBean.DataBean item) {
        super.convertItem(helper, item);

        ImageLoaderHelper.loadPortrait(context, helper.getView(R.id.iv_head), item.getHeader_url());
        String time = item.getCreate_time();
        // A digits-only create_time is treated as a timestamp, formatted, and written back into
        // the item, so later binds of that item show the stored text.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            //是时间戳，那么解析为普通的时间字符串
            item.setCreate_time(DateUtils.formatMessageTime(Long.parseLong(time)));
        }
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_user_info, item.getAge() + "岁 • " + item.getHeight() + "cm • " + item.getCity())
                .setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.drawable.ic_man : R.drawable.ic_female) // 设置性别
                .setVisible(R.id.iv_vip, item.getVip_exprie() > UserSession.getInstance().getServerTime()); // 判断是否为VIP，VIP显示VIP标签


        TextView textView = helper.getView(R.id.tv_real_name_tag);
        // Only rz_sf value 2 counts as real-name verified.
        boolean isRealName = item.getRz_sf() == 2;
        RealNameStatusHelper.setRealNameStatus(textView, isRealName);

        if (exchangeMode) {
            TextView tv_message = helper.getView(R.id.tv_message);
            // 复制微信内容
            View bt_copy = helper.getView(R.id.bt_copy);
            View view_dialog_card = helper.getView(R.id.rl_dialog);
            // 消息卡片，显示内容
            View tv_message_card = helper.getView(R.id.ll_message);
            String wx;
            // Going by the texts shown for each value, status 0 is pending, 1 accepted and 2
            // rejected.
            switch (item.getStatus()) {
                case 0:
                    bt_copy.setVisibility(GONE);
                    if ((item.getUid() + "").equals(UserSession.getInstance().getUid())) {
                        // 在这个页面，我申请别人的微信
                        view_dialog_card.setVisibility(GONE);
                        tv_message_card.setVisibility(VISIBLE);
                        tv_message.setText("您已向Ta发起交换微信申请，请耐心等待");
                    } else {
                        view_dialog_card.setVisibility(VISIBLE);
                        tv_message_card.setVisibility(GONE);
                        /*
                         * 交换微信
                         * status：1同意 2拒绝
                         */
                        helper.addOnClickListener(R.id.tv_confirm)
                                .addOnClickListener(R.id.tv_cancle);
                    }
                    break;
                case 1:
                    view_dialog_card.setVisibility(GONE);
                    tv_message_card.setVisibility(VISIBLE);
                    bt_copy.setVisibility(VISIBLE);
                    helper.addOnClickListener(R.id.bt_copy);
                    if ((item.getUid() + "").equals(UserSession.getInstance().getUid())) {
                        wx = item.getT_wx_no();
                        tv_message.setText("Ta的微信：" + wx);
                    } else {
                        wx = item.getU_wx_no();
                        tv_message.setText("Ta的微信：" + wx);
                    }
                    break;
                case 2:
                    view_dialog_card.setVisibility(GONE);
                    tv_message_card.setVisibility(VISIBLE);
                    bt_copy.setVisibility(GONE);
                    // The text depends on who sent the request: the sender is told the other side
                    // refused, and the receiver that they refused.
                    if ((item.getUid() + "").equals(UserSession.getInstance().getUid())) {
                        tv_message.setText("Ta拒绝了你的交换微信申请");
                    } else {
                        tv_message.setText("你拒绝了Ta的交换微信申请");
                    }
                    break;
            }

            // Confirm and cancel clicks are registered for every exchange row whatever its status,
            // while the dialog card is visible only for pending requests sent to me.
            helper.addOnClickListener(R.id.tv_confirm)
                    .addOnClickListener(R.id.tv_cancle);
        }
    }

}
