/*
 * Lists the users who liked one post, using the post id from the intent type. initData builds a
 * MiniUserListView with this activity as its load listener and starts a refresh. Each onLoad
 * requests the page at the list's pageIndex and passes the rows and last_page back to the list.
 * onlyVipSee is never set, so no rows are locked.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;

public class ZanListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener{
    public MiniUserListView listView;

    public String dynamicId;

    @Override
    public String getTitleText() {
        return "点赞列表";
    }

    @Override
    public void initData() {
        dynamicId = getIntentType();
        // The constructor leaves the list in VIP mode with onlyVipSee false, so row taps only
        // check the same-sex rule before opening a profile.
        listView = new MiniUserListView(context,this);
        addContainerView(listView);
        listView.autoRefresh();
    }

    @Override
    public void onLoad() {
        // The page number is read from the list view, which owns the paging state.
        ServiceHolder.get().getLikeList(dynamicId,listView.pageIndex)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(data -> {
                    // The page is handed to the list inside map, so it happens before subscribe,
                    // whose success callback is empty.
                    listView.setPageData(data.getData(),data.getLast_page());
                    return data;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(data -> {

                }, throwable -> {
                    // Only the error path calls onRequestFinished.
                    listView.onRequestFinished();
                });
    }
}
