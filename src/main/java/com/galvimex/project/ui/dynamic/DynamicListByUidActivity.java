/*
 * Lists one user's posts page by page, titled with that user's name, and shows an empty-state view
 * when there are none. Each page load goes through onLoad, which requests the list's current page
 * for the stored uid.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;

public class DynamicListByUidActivity extends TitleBarActivity implements
    BaseListLoadMoreView.LoadListener {

  public String uid;
  public DynamicListView dynamicListView;

  @Override
  public String getTitleText() {
    return "";
  }

  @Override
  public void onLoad() {
    ServiceHolder
        .get()
        .getDynamicListByUid(dynamicListView.pageIndex, uid)
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .map(dataBeans -> {
          // The page is handed to the list inside map, so the empty success callback is enough and
          // only errors need onRequestFinished.
          dynamicListView.setPageData(dataBeans.getData(), dataBeans.getLast_page());
          return dataBeans.getData();
        })

        .as(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(dataBean -> {
        }, throwable -> {
          dynamicListView.onRequestFinished();
        });
  }

  @Override
  public void initData() {
    // The intent value must be "uid,name". For example, "42,Kai" gives uid "42" and the title
    // Kai的动态.
    String[] split = getIntentType().split(",");
    uid = split[0];
    tvTitle.setText(split[1] + "的动态");

    // This activity is passed as the LoadListener, so the list's page loads arrive at onLoad.
    dynamicListView = new DynamicListView(context, this);
    addContainerView(dynamicListView);
    View emptyView = View.inflate(context, R.layout.view_no_data, null);
    ImageView imageView = emptyView.findViewById(R.id.iv);
    imageView.setImageResource(R.drawable.ic_dynamic_no_data);
    TextView emptyTitle = emptyView.findViewById(
        R.id.tv_title);
    emptyTitle.setText("暂无动态");
    TextView emptyContent = emptyView.findViewById(
        R.id.tv_content);
    emptyContent.setText("你还没有发布动态呢");
    // The empty view is set before the first refresh, so it is ready if the first page comes back
    // empty.
    dynamicListView.setEmptyView(emptyView);
    // The first load starts only after uid is set, because onLoad reads it.
    dynamicListView.autoRefresh();
  }
}
