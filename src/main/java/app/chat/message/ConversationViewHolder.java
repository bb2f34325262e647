/*
 * Binds one conversation row: title, last message preview, time, unread badge and icon.
 * layoutViews first rewrites a revoked last message's extra into a notice, then fills the views
 * from the conversation and applies any text sizes set on the adapter. Last of all it overrides
 * icon and text for four fixed one-to-one ids, so those overrides win over the generic values.
 * Other one-to-one rows load their portrait from the conversation's icon URL.
 */
package app.chat.message;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.options.ImageLoaderHelper;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public class ConversationViewHolder extends ConversationBaseHolder {

    public LinearLayout leftLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView lastMessageView;
    public TextView timeView;
    public TextView unreadView;

    /**
     * Looks up the child views once by id from the base holder's rootView; the layout inflated by
     * ConversationAdapter must contain all six ids.
     */
    public ConversationViewHolder(View itemView) {
        super(itemView);

        leftLayout = rootView.findViewById(R.id.item_left);
        iconView = rootView.findViewById(R.id.conversation_icon);
        titleView = rootView.findViewById(R.id.conversation_title);
        lastMessageView = rootView.findViewById(R.id.conversation_last_msg);
        timeView = rootView.findViewById(R.id.conversation_time);
        unreadView = rootView.findViewById(R.id.conversation_unread);

    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        MessageInfo lastMessage = conversation.getLastMessage();
        // The notice replaces the extra on the MessageInfo itself, so the message object changes
        // too, not just what this row shows.
        if (lastMessage != null && lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            if (lastMessage.isSelf()) {
                lastMessage.setExtra("您撤回了一条消息");
            } else {
                if (lastMessage.isGroup()) {
                    // For groups the sender id is wrapped in quotes and an HTML font tag, which
                    // the Html.fromHtml call below renders in color.
                    String showName = "\"<font color=\"#338BFF\">"+lastMessage.getFromUser()+"</font>\"";
                    lastMessage.setExtra(showName+"撤回了一条消息");
                } else {
                    lastMessage.setExtra("对方撤回了一条消息");
                }
            }
        }
        titleView.setText(conversation.getTitle());
        // Preview and time are cleared first because holders are reused; a conversation with no
        // last message would otherwise show the previous row's values.
        lastMessageView.setText("");
        timeView.setText("");
        if (lastMessage != null) {
            if(lastMessage.getExtra() != null){
                // Only the revoke notice is HTML; a message's own text is shown as it is.
                String extra = lastMessage.getExtra().toString();
                lastMessageView.setText(lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE ? Html.fromHtml(extra) : extra);
                lastMessageView.setTextColor(rootView.getResources().getColor( R.color.list_bottom_text_bg));

            }
            timeView.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime())));
        }

        if (conversation.getUnRead() > 0) {
            unreadView.setVisibility(View.VISIBLE);
            // The count is shown as text, e.g. 3 unread shows "3"; zero or less hides the badge.
            unreadView.setText(conversation.getUnRead() + "");
        } else {
            unreadView.setVisibility(View.GONE);
        }
        // A size of 0 means none was set on the adapter, so the size from the row layout stays.
        if (mAdapter.mDateTextSize != 0)
            timeView.setTextSize(mAdapter.mDateTextSize);
        if (mAdapter.mBottomTextSize != 0)
            lastMessageView.setTextSize(mAdapter.mBottomTextSize);
        if (mAdapter.mTopTextSize != 0)
            titleView.setTextSize(mAdapter.mTopTextSize);

        // The fixed ids are checked only for one-to-one conversations; each sets its own icon and
        // title over the values set above.
        if (!conversation.isGroup()) {
            iconView.setImageResource(R.drawable.ic_head_portrait);
            if (conversation.getId().equals("admin")) {
                iconView.setImageResource(R.drawable.ic_msg_system);
                titleView.setText("系统消息");
                // No last message, or a time of 0, counts as no message, so the time is blanked.
                if (lastMessage == null || lastMessage.getMsgTime() == 0) {
                    timeView.setText("");
                    lastMessageView.setText("暂无消息");

                }
            } else if (conversation.getId().equals("1")) {
                iconView.setImageResource(R.drawable.ic_msg_wlxzs);
                titleView.setText("心语小助手");
                if (lastMessage == null || lastMessage.getMsgTime() == 0) {
                    timeView.setText("");
                    lastMessageView.setText("暂无消息");

                }
            } else if (conversation.getId().equals("xdlb")) {
                iconView.setImageResource(R.drawable.ic_msg_xd);
                titleView.setText("心动列表");
                lastMessageView.setText("查看心动我的人");
                if (lastMessage == null || lastMessage.getMsgTime() == 0) {
                    timeView.setText("");
                }
            } else if (conversation.getId().equals("jhwx")) {
                iconView.setImageResource(R.drawable.ic_msg_jhwx);
                titleView.setText("交换微信");
                lastMessageView.setText("平台交换微信更放心");
                if (lastMessage == null || lastMessage.getMsgTime() == 0) {
                    timeView.setText("");
                }
            } else {
                // Other one-to-one rows show the preview and load the portrait from the
                // conversation's icon URL.
                lastMessageView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadPortrait(rootView.getContext(), iconView, conversation.getIconUrl());
            }
        }
    }
}
