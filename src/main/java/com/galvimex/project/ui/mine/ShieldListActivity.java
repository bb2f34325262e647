/*
 * Shows blacklisted users as a paged, swipeable list. The list view calls onLoad for each page,
 * and a swipe reaches unblockUser through SwipeListener. The swiped row is then removed locally
 * whatever the request returns.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;

import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MiniUserListBean;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 类描述：我的屏蔽
 */
public class ShieldListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {
    /**
     * Created in initData; onLoad reads its pageIndex, so it must exist before any load.
     */
    public BaseListLoadMoreView<MiniUserListBean.DataBean> listView;
    /**
     * Assigned by UserListView while it builds its adapter, not by this class.
     */
    public BaseItemDraggableAdapter adapter;

    @Override
    public String getTitleText() {
        return "黑名单";
    }

    @Override
    public void initData() {
        listView = new UserListView(this, context, R.layout.item_user_top_list2, this);
        addContainerView(listView);
        listView.autoRefresh();
    }

    @Override
    public void onLoad() {
        // Fetches the page at listView.pageIndex and passes its rows with last_page to
        // setPageData; on error only onRequestFinished is called.
        ServiceHolder.get().getShieldList(listView.pageIndex)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(data -> {
                            listView.setPageData(data.getData(), data.getLast_page());
                        },
                        throwable -> listView.onRequestFinished()
                );
    }

    /**
     * Sends addBlacklist with the uid as a string and 0 as the second argument; both outcomes are
     * ignored.
     */
    public void unblockUser(MiniUserListBean.DataBean data) {
        ServiceHolder.get()
                .addBlacklist(data.getUid() + "", 0)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(responseBody -> {
                        },
                        throwable -> {
                        }
                );
    }

}
