// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh) written for this project.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown below the content while loading more. */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    boolean setNoMoreData(boolean noMoreData);
}
