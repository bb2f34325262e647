// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory message store: one conversation per partner id, each with its messages. Call it on
 * the main thread; {@link #receiveMessage} may be called from any thread.
 */
public class ConversationManagerKit {
    /** Told the id of a conversation whose messages changed. */
    public interface OnChangeListener {
        void onChanged(String conversationId);
    }

    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();
    /** The provider last handed out by loadConversation; it follows the store's changes. */
    private ConversationProvider provider;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Has a text message from another user arrive, as the IM server would deliver it. */
    public static void receiveMessage(final String fromUser, final String text) {
        Runnable arrive = () -> {
            MessageInfo info = MessageInfo.buildTextMessage(text);
            info.setSelf(false);
            info.setFromUser(fromUser);
            instance.addMessage(fromUser, null, info);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            arrive.run();
        } else {
            new Handler(Looper.getMainLooper()).post(arrive);
        }
    }

    /** Reports a provider with the conversations, pinned ones first, then the newest first. */
    public void loadConversation(IUIKitCallBack callBack) {
        provider = new ConversationProvider();
        List<ConversationInfo> list = new ArrayList<>(conversations.values());
        sort(list);
        provider.setDataSource(list);
        callBack.onSuccess(provider);
    }

    public void setConversationTop(String id, boolean top) {
        ConversationInfo info = conversations.get(id);
        if (info != null) {
            info.setTop(top);
        }
        ConversationInfo shown = findShown(id);
        if (shown != null) {
            shown.setTop(top);
            sort(provider.getDataSource());
            provider.notifyChanged();
        }
    }

    public ConversationInfo getConversation(String id) {
        return conversations.get(id);
    }

    /** The live list of a conversation's messages, oldest first. */
    public List<MessageInfo> getMessages(String id) {
        List<MessageInfo> list = messages.get(id);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(id, list);
        }
        return list;
    }

    /** Appends a message, making the conversation (titled title, or the partner's nickname) if new. */
    public void addMessage(String id, String title, MessageInfo message) {
        getMessages(id).add(message);
        ConversationInfo info = conversations.get(id);
        if (info == null) {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(id);
            info = new ConversationInfo();
            info.setId(id);
            info.setTitle(title != null ? title : profile.getNickName());
            info.setIconUrl(profile.getFaceUrl());
            conversations.put(id, info);
        }
        info.setLastMessage(message);
        if (!message.isSelf()) {
            info.setUnRead(info.getUnRead() + 1);
        }
        changed(id);
    }

    public void deleteMessage(String id, MessageInfo message) {
        List<MessageInfo> list = getMessages(id);
        list.remove(message);
        ConversationInfo info = conversations.get(id);
        if (info != null) {
            info.setLastMessage(list.isEmpty() ? new MessageInfo() : list.get(list.size() - 1));
        }
        changed(id);
    }

    public void markRead(String id) {
        ConversationInfo info = conversations.get(id);
        if (info != null && info.getUnRead() != 0) {
            info.setUnRead(0);
            changed(id);
        }
    }

    public void addOnChangeListener(OnChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    private void changed(String id) {
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(id);
        }
        ConversationInfo info = conversations.get(id);
        if (provider == null || info == null) {
            return;
        }
        // The list may hold its own item for this id (the app builds some); that one is updated.
        ConversationInfo shown = findShown(id);
        if (shown == null) {
            provider.getDataSource().add(info);
        } else if (shown != info) {
            shown.setLastMessage(info.getLastMessage());
            shown.setUnRead(info.getUnRead());
        }
        sort(provider.getDataSource());
        provider.notifyChanged();
    }

    private ConversationInfo findShown(String id) {
        if (provider != null) {
            for (ConversationInfo info : provider.getDataSource()) {
                if (id.equals(info.getId())) {
                    return info;
                }
            }
        }
        return null;
    }

    private static void sort(List<ConversationInfo> list) {
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
    }
}
