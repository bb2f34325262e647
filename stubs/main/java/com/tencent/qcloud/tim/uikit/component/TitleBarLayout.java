// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * A title bar built in code. Its only child is a row holding the left group (icon, title), the middle
 * title, the right group (title, icon) and, last, a bottom divider line.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        RelativeLayout row = new RelativeLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        leftIcon = icon(context);
        leftTitle = new TextView(context);
        leftGroup = group(context, leftIcon, leftTitle);
        rightTitle = new TextView(context);
        rightIcon = icon(context);
        rightGroup = group(context, rightTitle, rightIcon);
        middleTitle = new TextView(context);
        middleTitle.setTextSize(17);
        row.addView(leftGroup, rule(LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT));
        row.addView(middleTitle, rule(LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT));
        row.addView(rightGroup, rule(LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT));
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams line = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        row.addView(divider, line);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? leftTitle : position == POSITION.RIGHT ? rightTitle : middleTitle).setText(title);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public TextView getLeftTitle() {
        return leftTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    private static ImageView icon(Context context) {
        ImageView icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        return icon;
    }

    private static LinearLayout group(Context context, View first, View second) {
        LinearLayout group = new LinearLayout(context);
        group.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        group.setPadding(pad, 0, pad, 0);
        group.addView(first);
        group.addView(second);
        return group;
    }

    private static RelativeLayout.LayoutParams rule(int width, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.addRule(verb);
        return params;
    }
}
