/*
 * Selectable tile that inflates view_image_select into this FrameLayout and keeps references to
 * its image, label, mask and check icon. The setters return this, so a tile can be configured in
 * one chained call. setChecked swaps which of the mask and the check icon is shown.
 */
package com.galvimex.project.widet;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.project.R;

public class ImageSelectView extends FrameLayout {
    public View mask;
    public ImageView icon;
    public TextView label;
    public ImageView selectIcon;


    public ImageSelectView(@NonNull Context context) {
        this(context, null);
    }

    public ImageSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSelectView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // LayoutTransition animates appearance and visibility changes of this layout's direct
        // children.
        setLayoutTransition(new LayoutTransition());

        // Inflating with this as the root attaches the layout under this view, which is why
        // findViewById below can find the parts.
        inflate(context, R.layout.view_image_select, this);

        icon = findViewById(R.id.iv);
        label = findViewById(R.id.tv);
        mask = findViewById(R.id.view_mask);
        selectIcon = findViewById(R.id.iv_select);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ImageSelectView setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public ImageSelectView setText(String text) {
        label.setText(text);
        return this;
    }

    public String getText() {
        return label.getText().toString();
    }

    public ImageSelectView setChecked(boolean selected) {
        // INVISIBLE rather than GONE keeps the hidden view's space, so toggling does not change
        // the tile's layout.
        if (selected) {
            mask.setVisibility(INVISIBLE);
            selectIcon.setVisibility(VISIBLE);
        } else {
            mask.setVisibility(VISIBLE);
            selectIcon.setVisibility(INVISIBLE);
        }
        return this;
    }
}
