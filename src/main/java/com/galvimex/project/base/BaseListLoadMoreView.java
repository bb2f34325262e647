/*
 * Pull-to-refresh list that pages its data through a caller-supplied loader. A SwipeRefreshLayout
 * hosts a RecyclerView with a BaseQuickAdapter. A swipe or `autoRefresh` resets `pageIndex` to 1,
 * and scrolling to the end increments it; both then call `LoadListener.onLoad`. The caller fetches
 * page `pageIndex` and hands the result to `setPageData`. That method replaces or appends rows,
 * switches load-more off, shows the empty view and stops both indicators. Subclasses customise the
 * list through `getLayoutManager`, `getRecyclerViewAdapter`, `convertItem` and
 * `onViewHolderCreated`.
 */
package com.galvimex.project.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galvimex.project.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListLoadMoreView<T> extends SwipeRefreshLayout implements BaseQuickAdapter.RequestLoadMoreListener {
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Holds only the most recent page passed to setPageData, not the accumulated list.
     */
    public List<T> data;
    /**
     * 1-based page the caller should fetch next; refreshData resets it and onLoadMoreRequested
     * increments it before calling back.
     */
    public int pageIndex = 1;
    public final Context context;
    public RecyclerView recyclerView;
    /**
     * May be null, in which case refresh and load-more only change pageIndex.
     */
    public final LoadListener callback;
    public View emptyView;
    /**
     * Used only when getRecyclerViewAdapter returns null.
     */
    public int layoutId;

    public BaseListLoadMoreView(@NonNull Context context, @LayoutRes int layoutId, LoadListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.callback = listener;
        this.context = context;
        // These run inside the superclass constructor, so overridden getLayoutManager and
        // getRecyclerViewAdapter execute before any subclass field initialisers.
        initRecyclerView();
        initSwipeRefresh();
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private void initRecyclerView() {
        recyclerView = new RecyclerView(context);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // getLayoutManager is called twice; an override that creates a new instance each time has
        // its second instance installed.
        if (getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(getLayoutManager());
        }

        addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            // Builds an adapter from layoutId; initAdapter also attaches it, and it is attached
            // again below after load-more is configured.
            initAdapter(layoutId);
        }
        adapter.setEnableLoadMore(true);
        // Supplies the custom load-more row and the ids of its loading, failed and ended states.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.view_load_more;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
        // Binds load-more to this RecyclerView so scrolling near the end triggers
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initSwipeRefresh() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setElevation(5f);
        }
        setColorSchemeResources(R.color.background);
        setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        setOnRefreshListener(this::refreshData);
    }

    public void autoRefresh() {
        // After 300 ms the spinner is shown by hand, because setRefreshing does not fire the
        // refresh listener, then page 1 is requested.
        recyclerView.postDelayed(() -> {
            setRefreshing(true);
            refreshData();
        }, 300);
    }

    public void onRequestFinished() {
        setRefreshing(false);
        // Load-more is completed only while it is in progress, so this also works after a plain
        // refresh or a failed request.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    public void refreshData() {
        pageIndex = 1;
        if (callback != null) {
            callback.onLoad();
        }
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        // Returns an empty list instead of null before the first page arrives.
        return data == null ? new ArrayList<>() : data;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        if (callback != null) {
            callback.onLoad();
        }
    }

    public void initAdapter(@LayoutRes int layoutId) {
        // Delegates binding and holder creation to the overridable hooks, so subclasses need not
        // define their own adapter.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
            @Override
            public void convert(BaseViewHolder helper, T item) {
                BaseListLoadMoreView.this.convertItem(helper, item);
            }

            @Override
            public BaseViewHolder createBaseViewHolder(View view) {
                BaseListLoadMoreView.this.onViewHolderCreated(view);
                return super.createBaseViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * On page 1 the list is replaced; a total of 1 ends paging. Later pages are appended while
     * pageIndex is at most total_page. Example: with total_page 3, pages 2 and 3 are appended and
     * page 4 ends loading without adding its data, as does a null later page.
     */
    public void setPageData(@Nullable List<T> data, int total_page) {
        this.data = data;
        if (pageIndex == 1) {
            adapter.setNewData(data);
            // If the first page does not fill the screen, load-more is turned off so it does not
            // fire immediately.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            // Scrolls back to the top after 50 ms; this cast requires the layout manager to be a
            // LinearLayoutManager or a subclass.
            recyclerView.postDelayed(() ->
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0)
                    , 50);
            if (total_page == 1) {
                adapter.loadMoreEnd();
            }
            // && binds tighter than ||, so null data always shows the empty view, while an empty
            // list shows it only when the adapter has no header.
            if (data == null || data.size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                if (emptyView == null) {
                    emptyView = View.inflate(context, R.layout.view_no_data, null);
                }
                adapter.setEmptyView(emptyView);
            }

        } else {
            // A later page is dropped and paging ends when pageIndex has passed total_page or the
            // page is null.
            if (total_page < pageIndex || data == null) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
            }
        }
        // Always stops the refresh spinner and any load-more in progress.
        onRequestFinished();

    }


    public void startActivityWithType(Class<?> clazz, String type) {
        final Intent intent = new Intent(context, clazz);
        intent.putExtra("intent_type", type);
        // Opens the screen with the same "intent_type" extra that BaseActivity.getIntentType
        // reads.
        context.startActivity(intent);
    }

    public void onViewHolderCreated(View view) {

    }

    public void convertItem(BaseViewHolder helper, T item) {

    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getRecyclerViewAdapter() {
        return null;
    }

    public interface LoadListener {
        void onLoad();
    }
}
