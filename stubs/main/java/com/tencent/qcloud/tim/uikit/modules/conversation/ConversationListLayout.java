// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** The conversation list. Sizes and the click listener are kept here and handed to every adapter set. */
public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    private int topTextSize;
    private int bottomTextSize;
    private int dateTextSize;
    private boolean roundIcon;
    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        super.setAdapter(adapter);
        apply();
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        apply();
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        apply();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        apply();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        apply();
    }

    public void enableItemRoundIcon(boolean enable) {
        roundIcon = enable;
        apply();
    }

    private void apply() {
        ConversationListAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.mTopTextSize = topTextSize;
            adapter.mBottomTextSize = bottomTextSize;
            adapter.mDateTextSize = dateTextSize;
            adapter.mIsShowItemRoundIcon = roundIcon;
            adapter.mOnItemClickListener = onItemClickListener;
            adapter.notifyDataSetChanged();
        }
    }
}
