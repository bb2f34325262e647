/*
 * Helpers for the message screens: one sets text sizes and round icons on a conversation list, the
 * other opens a one-to-one chat. startChat builds a C2C ChatInfo for the target id and asks the IM
 * SDK for that user's profile. Only in the success callback does it start ChatActivity, with the
 * ChatInfo under the extra key "chatInfo"; a failed lookup is only logged and no chat opens.
 */
package app.chat.message;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

import com.galvimex.project.ui.message.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatNavigator {

    public static void styleConversationList(ConversationListLayout conversationListLayout) {
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        conversationListLayout.enableItemRoundIcon(true);
    }

    /**
     * The parameters and chatInfo are final because the anonymous callback reads them after this
     * method has returned.
     */
    public static void startChat(final Context context, final String targetId, final String chatName) {
        final ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(targetId);
        chatInfo.setChatName(chatName);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(targetId);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // NEW_TASK is needed because context may be a non-Activity context, such as the
                // application, which cannot start an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK's error code and description are only written to the debug log; the
                // caller is not told.
                LogUtils.d(code, desc);
            }
        });

    }
}
