/*
 * Shows a paged list of user rows with avatar, profile line, VIP badge and real-name tag, and
 * opens a user's profile when a row is tapped. It runs in one of two modes. In VIP mode with
 * onlyVipSee set, non-VIP users get only the first row open and the rest locked. In exchange mode,
 * each row carries a pending, accepted or refused request between the uid and to_uid users, with
 * confirm, cancel and copy actions. setVipMode and setExchangeMode each clear the other flag, so
 * call whichever one you need after construction.
 */
package com.galvimex.project.ui.dynamic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.RealNameStatusHelper;
import app.filter.options.UserSession;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.popupwindow.WriteWeChatPopup;

import org.greenrobot.eventbus.EventBus;

public class MiniUserListView extends BaseListLoadMoreView<MiniUserListBean.DataBean> {

    public boolean vipMode; //vip专栏模式
    public boolean exchangeMode; //交换微信模式
    public WriteWeChatPopup writeWeChatPopup;
    public boolean onlyVipSee; //只允许vip查看

    public MiniUserListView(@NonNull Context context, @NonNull LoadListener listener) {
        super(context,R.layout.item_user_top_list2,listener);
        // The view starts with vipMode true and exchangeMode false, so it stays in VIP mode unless
        // a caller later switches it.
        setVipMode(true);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->{
            MiniUserListBean.DataBean item = adapter.getItem(position);
            // All three conditions must hold before a row is blocked, and position 0 is never
            // blocked. A non-VIP user can therefore open the first profile, while taps on any
            // other row post the buy-VIP event and stop.
            if (onlyVipSee && vipMode && !UserSession.getInstance().isVip() && position != 0) {
                EventBus.getDefault().post(new MessageEvent("go_buy_vip_activity", "您需要成为VIP会员，才能查看全部用户。"));
                return;
            }
            // This check runs in every mode and before the exchange routing, so a same-sex row
            // never opens a profile, even an exchange partner's.
            if(item.getSex() == UserSession.getInstance().getUserInfo().getSex()){
                ToastUtils.showShort("不能查看同性资料");
                return;
            }
            if (exchangeMode) {
                // An exchange row holds both parties. When the current user is uid, the sender of
                // the request, the profile opened is to_uid; otherwise it is uid. The int is
                // joined with "" so it can be compared with the string uid from the session.
                if (TextUtils.equals("" + item.getUid(), UserSession.getInstance().getUid())) {
                    int to_uid = item.getTo_uid();
                    startActivityWithType(UserInfoActivity.class, "" + to_uid);
                } else {
                    int uid = item.getUid();
                    startActivityWithType(UserInfoActivity.class, "" + uid);
                }
            } else {
                int uid = item.getUid();
                startActivityWithType(UserInfoActivity.class, "" + uid);
            }
        });
        // Child clicks arrive only for views that convertItem registered with addOnClickListener.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MiniUserListBean.DataBean item = adapter.getItem(position);
            switch (view.getId()){
                case R.id.tv_confirm:
                    // Confirm passes 1 and cancel passes 2, the same status values that
                    // convertItem shows as accepted and refused.
                    replyExchange(1,item.getId());
                    break;
                case R.id.tv_cancle:
                    replyExchange(2,item.getId());
                    break;
                case R.id.iv_copy:
                    //复制微信号
                    String copyWeChat = "";
                    // The value copied matches the one shown in tv_message for status 1: the
                    // requester gets t_wx_no and the other party gets u_wx_no.
                    if (("" + item.getUid()).equals(UserSession.getInstance().getUid())) {
                        //自己复制对方的微信
                        copyWeChat = item.getT_wx_no();
                    } else {
                        //对方复制自己的微信
                        copyWeChat = item.getU_wx_no();
                    }
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", copyWeChat);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("复制成功");
                    break;
            }
        });
    }

    private void replyExchange(int status,String id) {
    }


    /**
     * This has an effect only while vipMode is also true. Both the click gate and the lock icons
     * check the two flags together.
     */
    public void setOnlyVipSee(boolean onlyVipSee) {
        this.onlyVipSee = onlyVipSee;
    }

    /**
     * At most one of the two modes is on after either setter runs, and setVipMode(false) turns
     * both off. Returns this for chaining.
     */
    public MiniUserListView setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
        this.exchangeMode = false;
        return this;
    }

    public MiniUserListView setExchangeMode(boolean exchangeMode){
        this.exchangeMode = exchangeMode;
        this.vipMode = false;
        return this;
    }

    @Override
    public void convertItem(BaseViewHolder helper, MiniUserListBean.DataBean item) {
        super.convertItem(helper, item);
        ImageLoaderHelper.loadPortrait(context, helper.getView(R.id.iv_head), item.getHeader_url());
        long time = TimeUtils.string2Millis(item.getCreate_time());
        // The formatted text is written back into the item, so a later rebind of the same item
        // finds non-digit text and skips this rewrite.
        if (!TextUtils.isEmpty(item.getCreate_time()) && TextUtils.isDigitsOnly(item.getCreate_time())) {
            item.setCreate_time(DateUtils.formatMessageTime(time / 1000));
        }
        helper.setText(R.id.tv_nickname,item.getNickname())
                .setText(R.id.tv_time,item.getCreate_time())
                .setText(R.id.tv_user_info,item.getAge()+"岁 • "+item.getAnnual_income()+" • "+item.getHeight()+"cm • "+item.getCity());
        // A sex value of 1 shows the male icon; any other value, including 0, shows the female
        // icon.
        helper.setImageResource(R.id.iv_sex,item.getSex() == 1 ? R.drawable.ic_man:R.drawable.ic_female);
        // The badge is visible only while vip_exprie is strictly greater than the session's server
        // time.
        helper.setVisible(R.id.iv_vip,item.getVip_exprie() > UserSession.getInstance().getServerTime());
        RealNameStatusHelper.setRealNameStatus(helper.getView(R.id.tv_real_name_tag) ,item.getRz_sf() == 2);
        // The lock UI applies only when there are at least two rows. For a non-VIP user, row 0
        // shows tv_no_vip and every other row shows iv_lock. For a VIP user both views are gone.
        if(onlyVipSee && vipMode && adapter.getItemCount() > 1){
            helper.setGone(R.id.tv_no_vip,helper.getLayoutPosition() == 0 && !UserSession.getInstance().isVip());
            helper.setGone(R.id.iv_lock,!UserSession.getInstance().isVip() && helper.getLayoutPosition() != 0);
        } else if (exchangeMode) {
            TextView tv_message = helper.getView(R.id.tv_message);
            View iv_copy = helper.getView(R.id.iv_copy);
            View rl_dialog = helper.getView(R.id.rl_dialog);
            // A status other than 0, 1 or 2 leaves these views as they were from the row's
            // previous binding.
            switch (item.getStatus()){
                case 0:
                    iv_copy.setVisibility(View.GONE);
                    // Pending request: the sender sees a waiting message, while the receiver sees
                    // rl_dialog with confirm and cancel.
                    if (("" + item.getUid()).equals(UserSession.getInstance().getUid())) {
                        rl_dialog.setVisibility(View.GONE);
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText("您已向Ta发起交换微信申请，请耐心等待");
                    } else {
                        rl_dialog.setVisibility(View.VISIBLE);
                        tv_message.setVisibility(View.GONE);
                        helper.addOnClickListener(R.id.tv_confirm).addOnClickListener(R.id.tv_cancle);
                    }
                    break;
                case 1:
                    rl_dialog.setVisibility(View.GONE);
                    tv_message.setVisibility(View.VISIBLE);
                    iv_copy.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_copy);
                    // Accepted request: each side sees the other party's value, the same one that
                    // the copy action puts on the clipboard.
                    if (("" + item.getUid()).equals(UserSession.getInstance().getUid())) {
                        tv_message.setText("Ta的微信：" + item.getT_wx_no());
                    } else {
                        tv_message.setText("Ta的微信：" + item.getU_wx_no());
                    }
                    break;
                case 2:
                    rl_dialog.setVisibility(View.GONE);
                    tv_message.setVisibility(View.VISIBLE);
                    iv_copy.setVisibility(View.GONE);
                    // Refused request: the sender reads that the other party refused, and the
                    // receiver reads that they refused.
                    if (("" + item.getUid()).equals(UserSession.getInstance().getUid())) {
                        tv_message.setText("Ta拒绝了你的交换微信申请");
                    } else {
                        tv_message.setText("你拒绝了Ta的交换微信申请");
                    }
                    break;
            }
            helper.addOnClickListener(R.id.tv_confirm).addOnClickListener(R.id.tv_cancle);
        }
    }
}
