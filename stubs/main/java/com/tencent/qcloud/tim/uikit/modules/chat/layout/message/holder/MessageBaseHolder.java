// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Base of every message list holder; properties holds the look set on MessageLayoutUI. */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected MessageListAdapter mAdapter;
    protected MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = (MessageListAdapter) adapter;
    }

    /** msg is null for the header. */
    public abstract void layoutViews(MessageInfo msg, int position);
}
