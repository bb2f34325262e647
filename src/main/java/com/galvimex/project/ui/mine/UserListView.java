package com.galvimex.project.ui.mine;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.MiniUserListBean;

public class UserListView extends BaseListLoadMoreView<MiniUserListBean.DataBean> {

    public final ShieldListActivity shieldListActivity;

    /**
     * The item layout is supplied by the caller. The activity reference is kept so swipes can
     * reach its unblock call.
     */
    public UserListView(ShieldListActivity shieldListActivity, Context context, int layoutResId, LoadListener loadListener) {
        super(context, layoutResId, loadListener);
        this.shieldListActivity = shieldListActivity;
    }

    @Override
    public BaseQuickAdapter<MiniUserListBean.DataBean, BaseViewHolder> getRecyclerViewAdapter() {
        // The adapter starts with no data and is stored on the activity, which the swipe code
        // uses. The field is not set yet (the base constructor calls this), so the
        // activity is taken from the context.
        ShieldListActivity shieldListActivity = (ShieldListActivity) context;
        shieldListActivity.adapter = new UserItemAdapter(this, R.layout.item_user_top_list2, null);

        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(shieldListActivity.adapter);
        // This needs recyclerView to exist already when the base class asks for the adapter.
        new ItemTouchHelper(mItemDragAndSwipeCallback).attachToRecyclerView(recyclerView);

        // Swiping stays off until this call, even with the touch helper attached.
        shieldListActivity.adapter.enableSwipeItem();
        shieldListActivity.adapter.setOnItemSwipeListener(new SwipeListener(this));

        return shieldListActivity.adapter;
    }

}
