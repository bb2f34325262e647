// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;

/** Shows a ConversationProvider's items; the view type is the item's type. */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Text sizes in sp set through ConversationListLayout; 0 keeps the item layout's size. */
    public int mTopTextSize;
    public int mBottomTextSize;
    public int mDateTextSize;
    public boolean mIsShowItemRoundIcon;
    private ConversationProvider mProvider;
    ConversationListLayout.OnItemClickListener mOnItemClickListener;

    public void setDataProvider(ConversationProvider provider) {
        if (mProvider != null) {
            mProvider.adapter = null;
        }
        mProvider = provider;
        if (provider != null) {
            provider.adapter = this;
        }
        notifyDataSetChanged();
    }

    /** Null when there is no item at position. */
    public ConversationInfo getItem(int position) {
        if (mProvider == null || position < 0 || position >= mProvider.getDataSource().size()) {
            return null;
        }
        return mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /** A plain item built in code: icon, title, last message and time. */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(pad * 4, pad * 4));
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        texts.addView(new TextView(parent.getContext()));
        texts.addView(new TextView(parent.getContext()));
        item.addView(new TextView(parent.getContext()));
        // Every view type gets a ConversationCustomHolder here. TUIKit uses
        // ConversationCommonHolder for ordinary conversations and keeps the custom holder for
        // custom items.
        ConversationBaseHolder holder = new ConversationCustomHolder(item);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ConversationInfo info = getItem(position);
        ((ConversationBaseHolder) holder).layoutViews(info, position);
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), info);
            }
        });
    }
}
