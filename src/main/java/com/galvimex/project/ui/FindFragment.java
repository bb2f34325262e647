/*
 * A tab that hosts a DynamicListView of posts inside layoutContainer and supplies its pages
 * through onLoad. The header shows the user's portrait. The left icon opens the user's own post
 * list, the right icon opens the post messages screen, and a release button opens
 * ReleaseDynamicActivity. An EventBus "REFRESH_DYNAMIC_LIST" message calls autoRefresh on the list
 * again.
 */
package com.galvimex.project.ui;

import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.app.core.base.BaseFragment;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.ui.dynamic.DynamicListByUidActivity;
import com.galvimex.project.ui.dynamic.DynamicListView;
import com.galvimex.project.ui.dynamic.DynamicMsgActivity;
import com.galvimex.project.ui.dynamic.ReleaseDynamicActivity;

import org.greenrobot.eventbus.Subscribe;

public class FindFragment extends BaseFragment implements BaseListLoadMoreView.LoadListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_point)
    View viewPoint;
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;

    private DynamicListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initViews(View view) {
        // The list is built in code and receives this fragment, a LoadListener, so it must exist
        // before initData calls autoRefresh.
        listView = new DynamicListView(context, this);
        layoutContainer.addView(listView);
        view.findViewById(R.id.iv_release).setOnClickListener(v -> navigateTo(ReleaseDynamicActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        listView.autoRefresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loaded on every show so a changed portrait appears; an empty URL leaves the current
        // image in place.
        String header_url = UserSession.getInstance().getLoginBean().getHeader_url();
        if (!TextUtils.isEmpty(header_url)) {
            ImageLoaderHelper.loadPortrait(context, ivLeft, header_url);
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (TextUtils.equals(event.message, "REFRESH_DYNAMIC_LIST")) {
            listView.autoRefresh();
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                String uid2 = UserSession.getInstance().getUid();
                // The argument packs the uid and a display label into one comma-separated string;
                // uid "42" gives "42,我".
                navigateTo(DynamicListByUidActivity.class, uid2 + "" + "," + "我");
                break;
            case R.id.iv_right:
                navigateTo(DynamicMsgActivity.class);
                break;
        }
    }

    @Override
    public void onLoad() {
        // Fetches the list's current pageIndex and unwraps the nested list data before handing it
        // to setPageData. Failures still call onRequestFinished, so the list is told the request
        // ended.
        ServiceHolder.get().getDynamicPage(listView.pageIndex)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(mainListBean -> mainListBean.getList().getData())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(data -> {
                    listView.setPageData(data, 100);
                }, throwable -> listView.onRequestFinished());
    }
}
