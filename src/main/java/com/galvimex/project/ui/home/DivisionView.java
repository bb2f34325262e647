/*
 * Home tab panel that lists divisions as cards, each with a thumbnail background, a title and a
 * description. The paging list calls onLoad for each page. onLoad fetches the division list for
 * listView.pageIndex and passes the result to setPageData inside the map step. Tapping a card
 * opens DivisionUserListActivity with the id and title joined by a comma, the format that activity
 * splits apart.
 */
package com.galvimex.project.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.filter.options.ImageLoaderHelper;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.IndexInfo;
import com.uber.autodispose.AutoDispose;

public class DivisionView extends FrameLayout implements BaseListLoadMoreView.LoadListener {

    public BaseListLoadMoreView<IndexInfo> listView;

    /**
     * This context must be an AppCompatActivity, because onLoad casts it to tie the request to
     * that activity's lifecycle.
     */
    public final Context context;

    public DivisionView(@NonNull Context context) {
        super(context);
        this.context = context;

        listView = new BaseListLoadMoreView<IndexInfo>(context, R.layout.item_home_division_list, this) {
            @Override
            public void convertItem(BaseViewHolder helper, IndexInfo item) {
                super.convertItem(helper, item);

                ImageLoaderHelper.loadThumbnail(context, helper.getView(R.id.iv_bg), item.getSrc(), 6);

                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, item.getDesc());
            }
        };
        addView(listView);
        listView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            IndexInfo item = listView.getAdapter().getItem(position);
            // For example, id 7 titled Foo is sent as "7,Foo".
            context.startActivity(new Intent(context, DivisionUserListActivity.class).putExtra("intent_type", item.getId() + "," + item.getTitle()));
        });
    }

    @Override
    public void onLoad() {
        ServiceHolder.get()
                .getDivisionList(listView.pageIndex)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(list -> {
                    // The page data is applied inside map, so the list is filled before the
                    // subscriber runs.
                    listView.setPageData(list, 1);
                    return list;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                }, throwable -> listView.onRequestFinished());
    }
}
