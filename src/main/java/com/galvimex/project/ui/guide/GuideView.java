/*
 * Compound view that inflates view_guide into itself and exposes its icon, title and description
 * views, with setters that each return this so several can be chained in one expression. Both
 * shorter constructors pass through to the three-argument one, which does all of the setup.
 */
package com.galvimex.project.ui.guide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.project.R;

public class GuideView extends FrameLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before the findViewById calls, because the children exist only once
        // view_guide is attached to this frame.
        View.inflate(context, R.layout.view_guide, this);

        iconView = findViewById(R.id.iv);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);

        // Both texts start empty, so any placeholder text in the layout is not shown until a
        // caller sets it.
        setTitle("");
        setDesc("");
    }

    public GuideView setIconResource(int drawableRes) {
        iconView.setImageResource(drawableRes);
        return this;
    }

    public GuideView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public GuideView setDesc(String desc) {
        descView.setText(desc);
        return this;
    }
}
