/*
 * Grid list for the photo album: three columns, rows built from item_img_list, and a bind step
 * that shows an add icon at position 0 and a thumbnail everywhere else. Loading each page is left
 * to the LoadListener passed to the constructor.
 */
package com.galvimex.project.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.PhotoListBean;

public class PhotoListView extends BaseListLoadMoreView<PhotoListBean.DataBean> {
    public PhotoListView(@NonNull Context context, @NonNull LoadListener loadListener) {
        super(context, R.layout.item_img_list, loadListener);

        int pad_left = ConvertUtils.dp2px(10f);
        int pad_right = ConvertUtils.dp2px(15f);
        // The horizontal padding is uneven: 10dp on the left, 15dp on the right, and none at top
        // or bottom.
        recyclerView.setPadding(pad_left, 0, pad_right, 0);

        adapter.setOnItemChildClickListener((base, view, position) -> {

        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public void convertItem(BaseViewHolder holder, PhotoListBean.DataBean photoListBean) {
        super.convertItem(holder, photoListBean);

        // position 0 is the "add photo" cell
        if (holder.getLayoutPosition() == 0) {
            holder.setImageResource(R.id.iv_img, R.drawable.ic_add_img);
            holder.setVisible(R.id.iv_del, false);
        } else {
            ImageLoaderHelper.loadThumbnail(context, holder.getView(R.id.iv_img), photoListBean.getImg_url(), 6);
            // The delete icon shows only on the current user's photos. The uid is compared as a
            // string, so 42 is compared as "42".
            holder.setVisible(R.id.iv_del, TextUtils.equals(photoListBean.getUid() + "", UserSession.getInstance().getUid()));
            // Sends iv_del taps to the adapter's child click listener, which MyPhotoActivity uses
            // to delete the photo.
            holder.addOnClickListener(R.id.iv_del);
        }
    }

}
