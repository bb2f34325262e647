// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The message list of a chat. It keeps the messages and hands them to whatever adapter is set. */
public class MessageLayout extends MessageLayoutUI {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private List<MessageInfo> data = new ArrayList<>();
    private String conversationId;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }

    public void setAdapter(MessageListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.setDataSource(data);
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public MessageListAdapter getAdapter() {
        return (MessageListAdapter) super.getAdapter();
    }

    /** Shows the live message list of the conversation conversationId. */
    public void setDataSource(String conversationId, List<MessageInfo> messages) {
        this.conversationId = conversationId;
        data = messages;
        if (getAdapter() != null) {
            getAdapter().setDataSource(messages);
        }
        scrollToEnd();
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(listener);
        }
    }

    /** Offers "复制" (text messages) and "删除" for the message at index (counted without the header). */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || index < 0) {
            return;
        }
        // The menu is the platform PopupMenu with at most two items, copy for text messages and
        // delete; TUIKit's own message menu also offers revoking the user's own messages.
        PopupMenu menu = new PopupMenu(getContext(), view);
        final boolean text = messageInfo.getTIMMessage() != null && messageInfo.getTIMMessage().getElement(0) instanceof TIMTextElem;
        if (text) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TIMTextElem) messageInfo.getTIMMessage().getElement(0)).getText()));
            } else if (conversationId != null) {
                ConversationManagerKit.getInstance().deleteMessage(conversationId, messageInfo);
            }
            return true;
        });
        menu.show();
    }
}
