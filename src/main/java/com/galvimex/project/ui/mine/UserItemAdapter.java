/*
 * Renders blacklisted-user rows and, when one is swiped away, tells the swipe listener before
 * dropping it from the data.
 */
package com.galvimex.project.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.bean.MiniUserListBean;

import java.util.List;

public class UserItemAdapter extends BaseItemDraggableAdapter<MiniUserListBean.DataBean, BaseViewHolder> {
    public final UserListView userListView;

    public UserItemAdapter(UserListView userListView, int layoutResId, List<MiniUserListBean.DataBean> data) {
        super(layoutResId, data);
        this.userListView = userListView;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MiniUserListBean.DataBean item) {
        // Hides the message and dialog parts of the shared row layout, which these rows leave
        // unused.
        helper.setGone(R.id.ll_message, false)
                .setGone(R.id.rl_dialog, false);

        ImageLoaderHelper.loadPortrait(userListView.context, helper.getView(R.id.iv_head), item.getHeader_url());

        String create_time = item.getCreate_time();
        // The raw time is a digit string; it is formatted once and written back into the item, so
        // a later rebind finds non-digits and keeps the formatted text.
        if (!TextUtils.isEmpty(create_time) && TextUtils.isDigitsOnly(create_time)) {
            item.setCreate_time(DateUtils.formatMessageTime(Integer.valueOf(create_time)));
        }
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_user_info, item.getAge() + "岁 • " + item.getHeight() + "cm • " + item.getCity());

        // Sex 1 gets the man icon; any other value gets the female icon.
        helper.setImageResource(R.id.iv_sex, item.getSex() == 1 ? (R.drawable.ic_man) : (R.drawable.ic_female));
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int pos = getViewHolderPosition(viewHolder);
        // Positions outside the data, such as header or footer rows, are ignored.
        if (pos >= 0 && pos < mData.size()) {
            if (mOnItemSwipeListener != null && itemSwipeEnabled) {
                // Called before the removal so SwipeListener can still read the item at pos.
                mOnItemSwipeListener.onItemSwiped(viewHolder, pos);
            }
            mData.remove(pos);
            // pos indexes mData, while notifyItemRemoved takes the adapter position, which differs
            // from it when header rows exist.
            notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    }
}
