package com.galvimex.project.ui;

import android.arch.lifecycle.Lifecycle;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.core.base.BaseFragment;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.chat.message.ChatNavigator;
import app.chat.message.ConversationAdapter;
import app.filter.options.UserSession;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.SpanUtils;
import com.galvimex.project.R;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.message.MiniUserListActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.AutoDispose;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.conversation_layout)
    public ConversationListLayout conversationListLayout;
    @BindView(R.id.tv_visitor_numnum)
    public TextView tvVisitorNumnum;
    @BindView(R.id.iv_visitor1)
    public ImageView ivVisitor1;
    @BindView(R.id.iv_visitor2)
    public ImageView ivVisitor2;
    @BindView(R.id.iv_visitor3)
    public ImageView ivVisitor3;
    @BindView(R.id.ll_visitor)
    public LinearLayout llVisitor;

    public ConversationProvider provider;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews(View rootView) {
        // 初始化UI数据源
        conversationListLayout.setAdapter(new ConversationAdapter());

        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                provider = (ConversationProvider) data;
                List<ConversationInfo> list = provider.getDataSource();
                List<ConversationInfo> dataSource = new ArrayList<>();
                // 组装置顶会话：小助手、系统消息、心动列表、交换微信
                if (list != null && list.size() != 0) {
                    int indexHelper = -1;
                    int indexSystem = -1;
                    for (int i = 0; i < list.size(); i++) {
                        ConversationInfo conversationInfo = list.get(i);
                        if (TextUtils.equals(conversationInfo.getId(), "admin")) {
                            indexSystem = i;
                        }
                        if (TextUtils.equals(conversationInfo.getId(), "1")) {
                            indexHelper = i;
                        }
                    }
                    dataSource.add(0, indexHelper == -1 ? getHelperInfo() : list.get(indexHelper));
                    if (indexSystem == -1) {
                        dataSource.add(1, getSystemInfo());
                    } else {
                        dataSource.add(1, list.get(indexSystem));
                    }
                    dataSource.add(2, getLikeInfo());
                    dataSource.add(3, getWechatInfo());
                } else {
                    dataSource.add(0, getHelperInfo());
                    dataSource.add(1, getSystemInfo());
                    dataSource.add(2, getLikeInfo());
                    dataSource.add(3, getWechatInfo());
                }
                // 状态为 1 时不显示交换微信
                if (UserSession.getInstance().getStatus() == 1 && dataSource.size() > 3) {
                    dataSource.remove(3);
                }
                for (ConversationInfo info : list) {
                    if (!dataSource.contains(info)) dataSource.add(info);
                }
                provider.setDataSource(dataSource);
                ConversationManagerKit.getInstance().setConversationTop("1", true);
                ConversationManagerKit.getInstance().setConversationTop("admin", true);
                ConversationManagerKit.getInstance().setConversationTop("xdlb", true);
                ConversationManagerKit.getInstance().setConversationTop("jhwx", true);
                conversationListLayout.getAdapter().setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        ChatNavigator.styleConversationList(conversationListLayout);

        conversationListLayout.setOnItemClickListener((itemView, position, info) -> {
            // 消息被点击时需要处理的事件
            switch (info.getId()) {
                case "jhwx":
                    if (UserSession.getInstance().isCertified()) {
                        EventBus.getDefault().post(new MessageEvent("go_certification_activity"));
                    } else {

                        navigateTo(MiniUserListActivity.class, "交换微信");
                    }
                    break;
                case "xdlb":
                    if (UserSession.getInstance().isCertified()) {
                        EventBus.getDefault().post(new MessageEvent("go_certification_activity"));
                    } else {
                        navigateTo(MiniUserListActivity.class, "心动");
                    }
                    break;
                default:
                    ChatNavigator.startChat(context, info.getId(), info.getTitle());
                    break;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        ServiceHolder.get().getMsgNum(null)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(msgNumBean -> {
                    ConversationInfo likeInfo = conversationListLayout.getAdapter().getItem(2);
                    if (likeInfo != null) {
                        likeInfo.setUnRead(msgNumBean.getBeckoning());
                        conversationListLayout.getAdapter().notifyItemChanged(2);
                    }
                    ConversationInfo wechatInfo = conversationListLayout.getAdapter().getItem(3);
                    if (wechatInfo != null) {
                        wechatInfo.setUnRead(msgNumBean.getExchage_wx());
                        conversationListLayout.getAdapter().notifyItemChanged(3);
                    }
                    return msgNumBean;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(msgNumBean -> {

                }, throwable -> {

                });
        SpanUtils.with(tvVisitorNumnum)
                .append("最近有")
                .append("" + UserSession.getInstance().getUserInfo().getSee_record_count()).setForegroundColor(Color.parseColor("#FC2469"))
                .append("位优质异性对你感兴趣")
                .create();
    }

    /**
     * 创建小助手会话对象
     */
    private ConversationInfo getHelperInfo() {
        ConversationInfo helper = new ConversationInfo();
        helper.setType(1);
        helper.setId("1");
        helper.setGroup(false);
        helper.setTop(true);
        helper.setTitle("薇恋小助手");
        helper.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_msg_system));
        helper.setLastMessage(new MessageInfo());
        return helper;
    }

    /**
     * 创建系统消息会话对象
     */
    private ConversationInfo getSystemInfo() {
        ConversationInfo system = new ConversationInfo();
        system.setType(1);
        system.setId("admin");
        system.setGroup(false);
        system.setTop(true);
        system.setTitle("系统消息");
        system.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_msg_system));
        system.setLastMessage(new MessageInfo());
        return system;
    }

    /**
     * 创建心动列表会话对象
     */
    private ConversationInfo getLikeInfo() {
        ConversationInfo like = new ConversationInfo();
        like.setType(1);
        like.setId("xdlb");
        like.setGroup(false);
        like.setTop(true);
        like.setTitle("心动列表");
        like.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_msg_system));
        like.setLastMessage(new MessageInfo());
        return like;
    }

    /**
     * 创建交换微信会话对象
     */
    private ConversationInfo getWechatInfo() {
        ConversationInfo wechat = new ConversationInfo();
        wechat.setType(1);
        wechat.setId("jhwx");
        wechat.setGroup(false);
        wechat.setTop(true);
        wechat.setTitle("交换微信");
        wechat.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_msg_system));
        wechat.setLastMessage(new MessageInfo());
        return wechat;
    }

    public QuickPopupBuilder popup;

    private void initPopup() {
        popup = QuickPopupBuilder.with(getContext())
                .contentView(R.layout.popup_list_two_btn)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER) // 设置位置
                        .backgroundColor(Color.TRANSPARENT)
                        .autoLocated(true)
                        .withClick(R.id.tv1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                );

    }

    public void showPopupAt(View view, int position, ConversationInfo conversation) {
        popup.show(view);
    }


    @OnClick(R.id.ll_visitor)
    public void onViewClicked() {
        if (UserSession.getInstance().isCertified()) {
            EventBus.getDefault().post(new MessageEvent("go_certification_activity"));
        } else {
            navigateTo(MiniUserListActivity.class, "访客");
        }
    }
}
