// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh) written for this project.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Classic pull-to-refresh header: progress icon, title and optional last-update time. */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    protected final TextView mLastUpdateText;

    public ClassicsHeader(Context context) {
        super(context);
        mTitleText.setText("下拉可以刷新");
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(new Date()));
        addView(mLastUpdateText);
    }

    /**
     * The time shown is taken once when the header is built; SmartRefreshLayout's ClassicsHeader
     * moves it to the time of each successful refresh.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastUpdateText.setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        super.setPrimaryColors(colors);
        if (colors.length > 1) {
            mLastUpdateText.setTextColor(colors[1]);
        }
    }
}
