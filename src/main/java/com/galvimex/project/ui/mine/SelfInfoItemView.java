/*
 * Displays one profile line as an icon beside a text. The constructor inflates the line's layout
 * and binds its two child views, and bindInfo then decides whether the line appears at all.
 */
package com.galvimex.project.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.project.R;

public class SelfInfoItemView extends LinearLayout {
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tv_info)
    public TextView tvInfo;

    public SelfInfoItemView(@NonNull Context context) {
        this(context, null);
    }

    public SelfInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Binding must follow inflation, since ButterKnife looks up iv and tvInfo among the
        // children just added.
        View.inflate(context, R.layout.view_self_info_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Null or empty info hides the row; a non-empty value shows it with the text and icon.
     */
    public void bindInfo(String info, int icon) {
        if (TextUtils.isEmpty(info)) {
            // A hidden row keeps its previous text and icon; only the visible branch replaces
            // them.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tvInfo.setText(info);
            iv.setImageResource(icon);
        }
    }
}
