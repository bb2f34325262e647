// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The conversations one list shows; the adapter it is given to is told of every change. */
public class ConversationProvider {
    private List<ConversationInfo> dataSource = new ArrayList<>();
    ConversationListAdapter adapter;

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        notifyChanged();
    }

    void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
