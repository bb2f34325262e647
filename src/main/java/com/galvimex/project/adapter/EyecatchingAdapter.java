/*
 * Supplies a multi-type list adapter with three row layouts: user cards, a certification footer
 * and a VIP footer. convert picks a binder by the item's type. User cards read a UserinfoBean out
 * of a MultiItemBean, while the footers only register their buttons as child-click targets and,
 * for the VIP footer, set the countdown label. Click handling is left to listeners set on the
 * adapter from outside.
 */
package com.galvimex.project.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.options.ImageLoaderHelper;
import app.filter.options.TypeChecker;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvimex.project.R;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserinfoBean;

public class EyecatchingAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_VIP_FOOTER = 3;
    public static final int TYPE_RZ_FOOTER = 2;

    public EyecatchingAdapter() {
        // Starts with no data; rows arrive later through the base adapter's data methods.
        super(null);
        addItemType(TYPE_ITEM, R.layout.item_eyecatching);
        addItemType(TYPE_RZ_FOOTER, R.layout.view_eye_rz_footer);
        addItemType(TYPE_VIP_FOOTER, R.layout.view_eye_vip_footer);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_ITEM:
                bindUserItem(helper, item);
                break;
            case TYPE_RZ_FOOTER:
                bindRzFooter(helper, item);
                break;
            case TYPE_VIP_FOOTER:
                bindVipFooter(helper, item);
                break;
            // A type not registered above binds nothing, so the row stays as inflated.
            default:
                break;
        }
    }

    private void bindUserItem(BaseViewHolder helper, MultiItemEntity item) {
        // Items of TYPE_ITEM must be a MultiItemBean wrapping a UserinfoBean, or these casts throw
        // ClassCastException.
        MultiItemBean itemBean = (MultiItemBean) item;

        UserinfoBean data = (UserinfoBean) itemBean.getData();
        ImageView ivHead = helper.getView(R.id.iv_head);

        ImageLoaderHelper.loadThumbnail(mContext, ivHead, data.getHeader_url(), 6);

        // Age and constellation share one label: an age of 28 gives "28/" followed by the
        // constellation text.
        helper.setText(R.id.tv_nickname, data.getNickname())
                .setText(R.id.tv_age, data.getAge() + "/" + data.getConstell())
                .setText(R.id.tv_city, data.getCity())
                .setText(R.id.tv_mar_time, "期望" + data.getMar_time() + "结婚");

        // These ids only report through the adapter's child-click listener; nothing in this
        // adapter reacts to them.
        helper.addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_not_like);
        //是否在线，true为在线
        helper.setVisible(R.id.iv_online, TypeChecker.isOnline(data.getB_active_time()));
        //是否是vip
        helper.setVisible(R.id.iv_vip, TypeChecker.isModeOne(data.getIs_vip()));
    }

    private void bindRzFooter(BaseViewHolder helper, MultiItemEntity item) {
        helper.addOnClickListener(R.id.bt_next)
                .addOnClickListener(R.id.bt_cancle);
    }

    private void bindVipFooter(BaseViewHolder helper, MultiItemEntity item) {
        helper.addOnClickListener(R.id.bt_next);
        TextView tvCountdown = helper.getView(R.id.tv_countdown);
        // Each bind resets the label to 5:00; nothing in this adapter counts it down.
        tvCountdown.setText("5:00");
    }

}
