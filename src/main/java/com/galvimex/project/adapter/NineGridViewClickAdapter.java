/*
 * Opens a full-image preview after the base adapter's own click handling when a picture in a
 * nine-grid view is tapped. Each grid child's on-screen rectangle is paired with the big-image URL
 * at the same index, so the preview can start from the tapped thumbnail's position.
 */
package com.galvimex.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.previewlibrary.GPreviewBuilder;
import com.galvimex.project.bean.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        super.onImageItemClick(context, nineGridView, index, imageInfo);

        // Children and imageInfo are matched by index, so imageInfo needs at least as many entries
        // as the grid has children, or get(i) throws.
        List<UserViewInfo> userViewInfos = new ArrayList<>(nineGridView.getChildCount());
        for (int i = 0; i < nineGridView.getChildCount(); i++) {
            View iv = nineGridView.getChildAt(i);
            Rect rect = new Rect();
            // A null child keeps an empty rectangle but still adds an entry, so indexes stay
            // aligned with the grid.
            if (iv != null) {
                iv.getGlobalVisibleRect(rect);
            }

            LogUtils.d(rect.width(), rect.height());
            UserViewInfo userViewInfo = new UserViewInfo(imageInfo.get(i).getBigImageUrl(), rect);
            userViewInfos.add(userViewInfo);
        }

        // The context must be an Activity for this cast. The preview opens at the tapped index
        // with dot indicators and not in full screen.
        GPreviewBuilder.from((Activity) context).setData(userViewInfos).setCurrentIndex(index).setType(GPreviewBuilder.IndicatorType.Dot).setFullscreen(false).setSingleShowType(false).start();
    }
}
