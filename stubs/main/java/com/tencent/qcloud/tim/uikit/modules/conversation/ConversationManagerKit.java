// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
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
import java.util.Objects;

/**
 * The in-memory message store of each IM user of this process: one conversation per partner id, each
 * with its messages. Its methods work on the logged-in user's store; a message that user sends to a
 * partner is delivered into the partner's store too. Call it on the main thread;
 * {@link #receiveMessage} may be called from any thread.
 */
public class ConversationManagerKit {
    /** Told the id of a conversation whose messages changed. */
    public interface OnChangeListener {
        void onChanged(String conversationId);
    }

    private static final ConversationManagerKit instance = new ConversationManagerKit();
    /** One user's conversations and messages, by partner id. */
    private static class Store {
        final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
        final Map<String, List<MessageInfo>> messages = new HashMap<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();
    /** The provider last handed out by loadConversation; it follows the changes of providerUser's store. */
    private ConversationProvider provider;
    private String providerUser;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Has a text message from another user arrive for the logged-in user, as the IM server would deliver it. */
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
        // TUIKit builds this list from the IM SDK's conversations. Here it comes from the
        // in-memory store of the logged-in user.
        provider = new ConversationProvider();
        providerUser = self();
        List<ConversationInfo> list = new ArrayList<>(store(providerUser).conversations.values());
        sort(list);
        provider.setDataSource(list);
        callBack.onSuccess(provider);
    }

    public void setConversationTop(String id, boolean top) {
        ConversationInfo info = getConversation(id);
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
        return store(self()).conversations.get(id);
    }

    /** The live list of a conversation's messages, oldest first. */
    public List<MessageInfo> getMessages(String id) {
        return messages(self(), id);
    }

    /**
     * Appends a message, making the conversation (titled title, or the partner's nickname) if new. A
     * message the logged-in user sent to one partner arrives in the partner's store, unread.
     */
    public void addMessage(String id, String title, MessageInfo message) {
        String self = self();
        add(self, id, title, message);
        if (message.isSelf() && !message.isGroup() && self != null && !self.equals(id)
                && message.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            MessageInfo received = new MessageInfo();
            received.setTIMMessage(message.getTIMMessage());
            received.setExtra(message.getExtra());
            received.setMsgType(message.getMsgType());
            received.setMsgTime(message.getMsgTime());
            received.setFromUser(self);
            add(id, self, null, received);
        }
    }

    private void add(String user, String id, String title, MessageInfo message) {
        messages(user, id).add(message);
        Map<String, ConversationInfo> conversations = store(user).conversations;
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
        changed(user, id);
    }

    public void deleteMessage(String id, MessageInfo message) {
        List<MessageInfo> list = getMessages(id);
        list.remove(message);
        ConversationInfo info = getConversation(id);
        if (info != null) {
            info.setLastMessage(list.isEmpty() ? new MessageInfo() : list.get(list.size() - 1));
        }
        changed(self(), id);
    }

    public void markRead(String id) {
        ConversationInfo info = getConversation(id);
        if (info != null && info.getUnRead() != 0) {
            info.setUnRead(0);
            changed(self(), id);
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

    /** Tells the screens of a change to the logged-in user's store; other users' stores have none open. */
    private void changed(String user, String id) {
        if (!Objects.equals(user, self())) {
            return;
        }
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(id);
        }
        ConversationInfo info = getConversation(id);
        if (provider == null || info == null || !Objects.equals(providerUser, user)) {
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

    private static String self() {
        return TIMManager.getInstance().getLoginUser();
    }

    private Store store(String user) {
        Store store = stores.get(user);
        if (store == null) {
            store = new Store();
            stores.put(user, store);
        }
        return store;
    }

    private List<MessageInfo> messages(String user, String id) {
        Map<String, List<MessageInfo>> messages = store(user).messages;
        List<MessageInfo> list = messages.get(id);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(id, list);
        }
        return list;
    }

    /** The conversation with this id in the list last loaded, if that list is the logged-in user's. */
    private ConversationInfo findShown(String id) {
        if (provider != null && Objects.equals(providerUser, self())) {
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
