package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import c.u.a.c_2;
import c.u.a.m0.f.a_2;

import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;

/**
 * Lists who liked a post, using MiniUserListView in its default VIP mode. onlyVipSee is never set,
 * so no rows are locked.
 */
public class ZanListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener{
    public MiniUserListView listView;

    public String dynamicId;

    @Override
    public String getActivityTitle() {
        return "点赞列表";
    }

    @Override
    public void initData() {
        // The post id comes from the intent type and is read before the first load.
        dynamicId = getIntentType();
        listView = new MiniUserListView(context,this);
        addContainerView(listView);
        listView.autoRefresh();
    }

    @Override
    public void onLoad() {
        // Requests page listView.pageIndex. Page data and last_page go to the list inside map,
        // before the ON_DESTROY binding.
        ServiceHolder.get().getLikeList(dynamicId,listView.pageIndex)
                .compose(ResponseTransformers.transform())
                .compose(DefaultSchedulerProvider.getInstance().ioToMainThread())
                .map(data -> {
                    listView.setPageData(data.getData(),data.getLast_page());
                    return data;
                })
                .as(c_2.a(a_2.a(this, Lifecycle.Event.ON_DESTROY)))
                .a(data -> {

                }, throwable -> {
                    // Only the error path calls onRequestFinished; the success path relies on
                    // setPageData alone.
                    listView.onRequestFinished();
                });
    }
}
