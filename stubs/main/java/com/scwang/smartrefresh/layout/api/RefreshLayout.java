// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh) written for this project.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as seen by headers, footers and creators. */
public interface RefreshLayout {
    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
