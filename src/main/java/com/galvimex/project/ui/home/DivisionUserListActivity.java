/*
 * Screen that lists the users of one division. initData reads the division id and title from the
 * intent, builds a paging list backed by HomeAdapter, adds it to the title bar's container and
 * starts the first refresh. The list calls onLoad for each page. onLoad fetches that page's users,
 * wraps each one as a large user item and hands them to the list. It then tells the list the
 * request finished, on success and on error alike.
 */
package com.galvimex.project.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvimex.project.adapter.HomeAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MultiItemBean;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.AutoDispose;

public class DivisionUserListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {

    public HomeAdapter adapter;
    public BaseListLoadMoreView<MultiItemEntity> loadMoreView;
    public String categoryId;

    @Override
    public void initData() {
        // The intent type is expected as "id,title". For example, "12,Foo" gives categoryId "12"
        // and title "Foo". A value with no comma leaves split[1] out of range.
        String[] split = getIntentType().split(",");
        categoryId = split[0];
        tvTitle.setText(split[1]);

        loadMoreView = new BaseListLoadMoreView<MultiItemEntity>(context, 0, this) {

            @Override
            public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getRecyclerViewAdapter() {
                // Keeps its own reference to the adapter the list view creates.
                DivisionUserListActivity.this.adapter = new HomeAdapter();
                return DivisionUserListActivity.this.adapter;
            }
        };
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        mainContainer.addView(loadMoreView, lp);

        // Starts the first page load, which calls back into onLoad.
        loadMoreView.autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "专区";
    }

    @Override
    public void onLoad() {
        ServiceHolder.get().getDivisionUserList(categoryId, loadMoreView.pageIndex)
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformers.unwrapResponse())
                .map(homeInfo -> {
                    // A null user list skips setPageData, so for that response only
                    // onRequestFinished runs.
                    List userInfoList = homeInfo.getUserinfo();
                    if (userInfoList != null) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < userInfoList.size(); i++) {
                            list.add(new MultiItemBean(HomeAdapter.TYPE_USER_BIG, userInfoList.get(i)));
                        }
                        loadMoreView.setPageData(list, 100);
                    }
                    return homeInfo;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> loadMoreView.onRequestFinished(), e -> loadMoreView.onRequestFinished());
    }

}
