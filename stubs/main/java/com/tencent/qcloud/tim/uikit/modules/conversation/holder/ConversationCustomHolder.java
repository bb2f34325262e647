// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A holder for any item view: it fills the views with the ids conversation_title, conversation_last_msg,
 * conversation_time and conversation_icon, or else the first three TextViews and first ImageView in order.
 */
public class ConversationCustomHolder extends ConversationBaseHolder {
    private final TextView titleView;
    private final TextView lastMessageView;
    private final TextView timeView;
    private final ImageView iconView;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        List<View> texts = new ArrayList<>();
        List<View> images = new ArrayList<>();
        collect(itemView, texts, images);
        titleView = (TextView) find("conversation_title", TextView.class, texts, 0);
        lastMessageView = (TextView) find("conversation_last_msg", TextView.class, texts, 1);
        timeView = (TextView) find("conversation_time", TextView.class, texts, 2);
        iconView = (ImageView) find("conversation_icon", ImageView.class, images, 0);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        MessageInfo last = conversation.getLastMessage();
        boolean hasMessage = last != null && last.getMsgTime() != 0;
        set(titleView, conversation.getTitle(), mAdapter == null ? 0 : mAdapter.mTopTextSize);
        set(lastMessageView, hasMessage && last.getExtra() != null ? last.getExtra().toString() : "", mAdapter == null ? 0 : mAdapter.mBottomTextSize);
        set(timeView, hasMessage ? DateTimeUtil.getTimeFormatText(new Date(last.getMsgTime())) : "", mAdapter == null ? 0 : mAdapter.mDateTextSize);
        if (iconView != null) {
            iconView.setImageBitmap(conversation.getIcon());
            boolean round = mAdapter != null && mAdapter.mIsShowItemRoundIcon;
            iconView.setClipToOutline(round);
            iconView.setOutlineProvider(round ? new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            } : ViewOutlineProvider.BACKGROUND);
        }
    }

    private static void set(TextView view, String text, int size) {
        if (view != null) {
            view.setText(text);
            if (size != 0) {
                view.setTextSize(size);
            }
        }
    }

    private View find(String idName, Class<?> type, List<View> found, int index) {
        int id = rootView.getResources().getIdentifier(idName, "id", rootView.getContext().getPackageName());
        View view = id == 0 ? null : rootView.findViewById(id);
        return type.isInstance(view) ? view : index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, List<View> texts, List<View> images) {
        if (view instanceof TextView) {
            texts.add(view);
        } else if (view instanceof ImageView) {
            images.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, images);
            }
        }
    }
}
