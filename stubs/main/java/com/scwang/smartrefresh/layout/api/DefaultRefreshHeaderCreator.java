// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh) written for this project.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout that has none. */
public interface DefaultRefreshHeaderCreator {
    /**
     * In this stub createRefreshHeader is only declared; SmartRefreshLayout calls the registered
     * creator for each layout that has no header of its own.
     */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
