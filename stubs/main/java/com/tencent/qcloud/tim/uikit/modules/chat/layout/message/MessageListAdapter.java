// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is a header (view type MSG_TYPE_HEADER); message i is at position i + 1 and its view type
 * is its message type, or MSG_TYPE_TIPS once revoked.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> data = new ArrayList<>();
    private MessageLayout.OnItemClickListener onItemClickListener;

    public void setDataSource(List<MessageInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MessageLayout.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Null for the header and for positions past the end. */
    public MessageInfo getItem(int position) {
        return position >= 1 && position <= data.size() ? data.get(position - 1) : null;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        if (info == null) {
            return MessageInfo.MSG_TYPE_HEADER;
        }
        return info.getStatus() == MessageInfo.MSG_STATUS_REVOKE ? MessageInfo.MSG_TYPE_TIPS : info.getMsgType();
    }

    /** Views built in code: an empty header, tips, and a plain text line for every other message. */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        MessageBaseHolder holder;
        if (viewType == MessageInfo.MSG_TYPE_HEADER) {
            return new MessageHeaderHolder(view);
        } else if (viewType >= MessageInfo.MSG_TYPE_TIPS) {
            holder = new MessageTipsHolder(view);
        } else {
            // Every message that is not a tip becomes a bare text line with no avatar, name, time
            // or bubble. TUIKit instead has separate holders for images, audio, video and files.
            holder = new TextHolder(view);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final MessageInfo info = getItem(position);
        ((MessageBaseHolder) holder).layoutViews(info, position);
        if (info != null) {
            holder.itemView.setOnLongClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(view, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }
    }

    static class TextHolder extends MessageBaseHolder {
        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void layoutViews(MessageInfo msg, int position) {
            TextView text = (TextView) rootView;
            text.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            text.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
            if (properties.getChatContextFontSize() != 0) {
                text.setTextSize(properties.getChatContextFontSize());
            }
            int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
            if (color != 0) {
                text.setTextColor(color);
            }
        }
    }
}
