/*
 * Passes the user of a fully swiped blacklist row to ShieldListActivity.unblockUser; the other
 * swipe callbacks only log.
 */
package com.galvimex.project.ui.mine;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.galvimex.project.bean.MiniUserListBean;

public class SwipeListener implements OnItemSwipeListener {
    public final UserListView userListView;

    public SwipeListener(UserListView userListView) {
        this.userListView = userListView;
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        LogUtils.d(pos);
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        LogUtils.d(pos);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        LogUtils.d(pos);
        // user是滑动删除的item
        MiniUserListBean.DataBean user = userListView.adapter.getItem(pos);
        userListView.shieldListActivity.unblockUser(user);
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // Runs repeatedly while a row is being dragged, logging each time.
        LogUtils.d();
    }
}
