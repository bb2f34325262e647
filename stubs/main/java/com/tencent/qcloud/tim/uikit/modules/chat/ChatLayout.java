// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A chat screen built in code: child 0 is the title bar, child 1 a RelativeLayout holding the notice
 * layout (top, hidden), the message list and the input bar (bottom). Call setChatInfo and initDefault.
 */
public class ChatLayout extends LinearLayout {
    protected MessageListAdapter mAdapter;
    private TitleBarLayout mTitleBar;
    private View mNoticeLayout;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private final ConversationManagerKit.OnChangeListener mChangeListener = id -> {
        if (mChatInfo != null && id.equals(mChatInfo.getId())) {
            if (getMessageLayout().getAdapter() != null) {
                getMessageLayout().getAdapter().notifyDataSetChanged();
            }
            getMessageLayout().scrollToEnd();
            ConversationManagerKit.getInstance().markRead(id);
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout body = new RelativeLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mNoticeLayout = new LinearLayout(context);
        mNoticeLayout.setId(View.generateViewId());
        mNoticeLayout.setVisibility(GONE);
        RelativeLayout.LayoutParams notice = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        notice.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.addView(mNoticeLayout, notice);
        mInputLayout = new InputLayout(context);
        mInputLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams input = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        input.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        body.addView(mInputLayout, input);
        mMessageLayout = new MessageLayout(context);
        mMessageLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams list = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        list.addRule(RelativeLayout.BELOW, mNoticeLayout.getId());
        list.addRule(RelativeLayout.ABOVE, mInputLayout.getId());
        body.addView(mMessageLayout, list);
    }

    /** Sets the default message adapter, and has messages from the input bar sent into this chat. */
    public void initDefault() {
        mAdapter = new MessageListAdapter();
        getMessageLayout().setAdapter(mAdapter);
        getInputLayout().setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Shows the conversation with chatInfo's id (its messages so far, then each new one) and marks it read. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        ConversationManagerKit kit = ConversationManagerKit.getInstance();
        mMessageLayout.setDataSource(chatInfo.getId(), kit.getMessages(chatInfo.getId()));
        kit.addOnChangeListener(mChangeListener);
        kit.markRead(chatInfo.getId());
    }

    /**
     * Adds msg, as sent by the logged-in user, to this chat's conversation; it fails without a login.
     * With retry a message already in the chat is only shown again.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mChatInfo == null || msg == null) {
            return;
        }
        String self = TIMManager.getInstance().getLoginUser();
        msg.setSelf(true);
        msg.setGroup(mChatInfo.getType() == TIMConversationType.Group);
        if (msg.getFromUser() == null) {
            msg.setFromUser(self);
        }
        if (msg.getMsgTime() == 0) {
            msg.setMsgTime(System.currentTimeMillis());
        }
        // The status is final at once in this stub; in TUIKit a message stays in the sending state
        // until the server answers.
        msg.setStatus(self == null ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        List<MessageInfo> messages = ConversationManagerKit.getInstance().getMessages(mChatInfo.getId());
        if (retry && messages.contains(msg)) {
            mChangeListener.onChanged(mChatInfo.getId());
        } else {
            ConversationManagerKit.getInstance().addMessage(mChatInfo.getId(), mChatInfo.getChatName(), msg);
        }
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public View getNoticeLayout() {
        return mNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatInfo != null) {
            ConversationManagerKit.getInstance().addOnChangeListener(mChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeOnChangeListener(mChangeListener);
        super.onDetachedFromWindow();
    }
}
