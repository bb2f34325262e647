/*
 * Swaps the conversation list's row views. Custom-type conversations keep the library's
 * ConversationCustomHolder on the conversation_custom_adapter layout, and every other view type
 * gets this app's ConversationViewHolder on custom_conversation_adapter.
 */
package app.chat.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;

/**
 * 会话列表适配器，用于适配会话数据到视图上
 */
public class ConversationAdapter extends ConversationListAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the UI kit's application context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        ConversationBaseHolder holder;
        if (viewType == ConversationInfo.TYPE_CUSTOM) {
            View view = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(view);
        } else {
            View view = inflater.inflate(R.layout.custom_conversation_adapter, parent, false);
            holder = new ConversationViewHolder(view);
        }
        // The holder must get this adapter: ConversationViewHolder.layoutViews reads the text
        // sizes from mAdapter, so a holder without it would fail on its first bind.
        holder.setAdapter(this);
        return holder;
    }
}
