/*
 * Renders one verification row: an icon, a title, a description and a status text, driven by a
 * category and a numeric status. Callers set checkMode, then the category with setRzType, then the
 * status with setRzResult, and they must keep that order. checkMode chooses the icon set and the
 * extra status styling, and setRzType stores the description that setRzResult reuses. setCheckMode
 * returns the view so that calls can be chained.
 */
package com.galvimex.project.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.project.R;

/**
 * desc 认证信息及认证状态，可选认证状态/操作模式
 */
public class RzInfoItemView extends LinearLayout {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_rz_desc)
    public TextView tvRzDesc;
    @BindView(R.id.iv_rz_check)
    public ImageView ivRzCheck;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_rz_status)
    public TextView tvRzStatus;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    /**
     * Read at the moment setRzType or setRzResult runs, so changing it afterwards does not restyle
     * a row that is already filled.
     */
    public boolean checkMode;
    public RzType rzType = RzType.SF;
    /**
     * Empty until setRzType runs; a status applied before then would show "未进行" with no suffix.
     */
    public String descText = "";

    public RzInfoItemView(@NonNull Context context) {
        this(context, null);
    }

    public RzInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RzInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row layout is inflated into this LinearLayout itself, and binding must follow
        // inflation because ButterKnife searches the children just added.
        View.inflate(context, R.layout.view_rz_info_item, this);
        ButterKnife.bind(this);
    }

    public RzInfoItemView setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        return this;
    }

    /**
     * 0 未认证   1 审核中  2已认证  3认证失败
     */
    public void setRzResult(int rzResult) {
        // Fetched on every call but used only in the check-mode branches of statuses 0, 1 and 3,
        // where it is drawn to the right of the status text.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_right);

        // Codes outside 0 to 3 match no case and leave the row exactly as it was.
        switch (rzResult) {
            case 0:
                ivRzCheck.setImageResource(R.drawable.ic_rz_uncheck);
                // Only status 0 adds a prefix to the description; for an identity row this gives
                // "未进行" followed by "身份证件信息认证".
                tvRzDesc.setText("未进行" + descText);
                tvRzStatus.setText("未认证");
                if (checkMode) {
                    //在认证中心
                    tvRzStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ivRzCheck.setVisibility(INVISIBLE);
                    tvRzStatus.setTextColor(Color.parseColor("#5F6470"));
                }
                break;
            case 1:
                ivRzCheck.setImageResource(R.drawable.ic_rz_uncheck);
                tvRzDesc.setText(descText);
                tvRzStatus.setText("审核中");
                if (checkMode) {
                    //在认证中心
                    tvRzStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ivRzCheck.setVisibility(INVISIBLE);
                    tvRzStatus.setTextColor(Color.parseColor("#F5A623"));
                }
                break;
            case 2:
                // A verified row gets only the check icon and its texts; this case changes no
                // visibility, color or arrow.
                ivRzCheck.setImageResource(R.drawable.ic_rz_check);
                tvRzDesc.setText(descText);
                tvRzStatus.setText("已认证");
                break;
            case 3:
                ivRzCheck.setImageResource(R.drawable.ic_rz_uncheck);
                tvRzDesc.setText(descText);
                tvRzStatus.setText("未认证");
                if (checkMode) {
                    //在认证中心
                    tvRzStatus.setText("未通过审核");
                    tvRzStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ivRzCheck.setVisibility(INVISIBLE);
                    tvRzStatus.setTextColor(Color.parseColor("#FC2469"));
                }
                break;
        }
    }

    public void setRzType(RzType rzType) {
        this.rzType = rzType;

        switch (rzType) {
            case SF:
                if (checkMode) {
                    ivImg.setImageResource(R.drawable.ic_rz_sf1);
                } else {
                    ivImg.setImageResource(R.drawable.ic_rz_sf);
                }
                tvTitle.setText("身份证认证");
                tvRzDesc.setText("身份证件信息认证");
                break;
            case HEAD:
                // HEAD uses one icon in both modes, unlike the other categories.
                ivImg.setImageResource(R.drawable.ic_rz_head);
                tvTitle.setText("头像认证");
                tvRzDesc.setText("真人照片识别");
                break;
            case EDU:
                if (checkMode) {
                    ivImg.setImageResource(R.drawable.ic_rz_xl2);
                } else {
                    ivImg.setImageResource(R.drawable.ic_info_rz_xl);
                }
                tvTitle.setText("学历认证");
                tvRzDesc.setText("学历证书认证");
                break;
            case CAR:
                if (checkMode) {
                    ivImg.setImageResource(R.drawable.ic_rz_car2);
                } else {
                    ivImg.setImageResource(R.drawable.ic_info_rz_car);
                }
                tvTitle.setText("车辆认证");
                tvRzDesc.setText("行驶证认证");
                break;
            case HOUSE:
                if (checkMode) {
                    ivImg.setImageResource(R.drawable.ic_rz_hause2);
                } else {
                    ivImg.setImageResource(R.drawable.ic_info_rz_house);
                }
                tvTitle.setText("房产认证");
                tvRzDesc.setText("房产证认证");
                break;
        }

        // Captures the description just written by the matching case, so that setRzResult can show
        // it again or add a prefix to it.
        descText = tvRzDesc.getText().toString();
    }

    public enum RzType {
        SF, HEAD, EDU, HOUSE, CAR
    }
}
