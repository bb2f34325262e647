// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh) written for this project.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shared body of the classic header and footer: a progress icon beside a title. */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout {
    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(20);
        setPadding(0, pad, 0, pad);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setTextColor(0xff666666);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(20);
        addView(mTitleText, lp);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public T setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    public T setTextSizeTitle(float dp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return (T) this;
    }

    /** How long the finished state stays shown, in ms. */
    public T setFinishDuration(int delay) {
        // The duration is only stored in this stub; in SmartRefreshLayout it is the delay the
        // header or footer returns when a refresh or load finishes.
        mFinishDuration = delay;
        return (T) this;
    }

    /** First colour is the background, the second the text and icon tint. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            Drawable d = mProgressView.getIndeterminateDrawable();
            if (d != null) {
                d.mutate().setColorFilter(colors[1], android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public android.view.View getView() {
        return this;
    }
}
