/*
 * Search-results screen whose mode is set by a JSON filter passed as the intent type. initFilter
 * parses that filter into UserFitterBean and shows the non-empty criteria joined by " • ". It sets
 * the title to one of the tab titles and turns the criteria into search[...] query parameters, and
 * currentTab records the resulting title. initData then builds the paging list with an empty-state
 * view and starts loading. onLoad chooses the request by comparing currentTab with tabTitles.
 * initFilter must run before the list starts loading, because onLoad reads searchParams and
 * currentTab.
 */
package com.galvimex.project.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.http.GsonFactory;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvimex.project.R;
import com.galvimex.project.adapter.HomeAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserFitterBean;
import com.galvimex.project.http.response.Response;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.uber.autodispose.AutoDispose;

public class UserFitterListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {

    public BaseListLoadMoreView<MultiItemEntity> listView;
    @BindView(R.id.tv_fitter) public TextView tvFitter;
    @BindView(R.id.scrollView) public HorizontalScrollView scrollView;
    /**
     * These titles also act as mode keys: onLoad matches currentTab against them to choose the
     * request.
     */
    public String[] tabTitles = {"筛选", "会员列表", "当前活跃"};
    public String currentTab;

    public Map<String, String> searchParams;
    public HomeAdapter adapter;
    public UserFitterBean fitterBean;

    /**
     * Skips both null and empty strings, since TextUtils.isEmpty treats both as empty.
     */
    private void addIfNotEmpty(List<String> list, String item) {
        if (!TextUtils.isEmpty(item)) {
            list.add(item);
        }
    }

    private void initFilter() {
        String intentType = getIntentType();
        fitterBean = GsonFactory.getGson().fromJson(intentType, UserFitterBean.class);
        ArrayList<String> list = new ArrayList<>();

        addIfNotEmpty(list, fitterBean.workCity);
        addIfNotEmpty(list, fitterBean.homeCity);
        addIfNotEmpty(list, fitterBean.education);
        addIfNotEmpty(list, fitterBean.marriageHistory);
        addIfNotEmpty(list, fitterBean.age);
        addIfNotEmpty(list, fitterBean.height);
        addIfNotEmpty(list, fitterBean.income);

        // For example, workCity "A" and age "20-30", with every other field empty, gives "A •
        // 20-30".
        String fitterResult = TextUtils.join(" • ", list);

        searchParams = new ArrayMap<>();
        // With no criteria, the filter strip is hidden. isActive is checked after isVip, so when
        // both are set the third title is used. When neither is set, the title keeps whatever text
        // tvTitle already held.
        if (TextUtils.isEmpty(fitterResult)) {
            scrollView.setVisibility(View.GONE);
            if (fitterBean.isVip) {
                tvTitle.setText(tabTitles[1]);
            }
            if (fitterBean.isActive) {
                tvTitle.setText(tabTitles[2]);
            }
        } else {
            tvTitle.setText(tabTitles[0]);
            tvFitter.setText(fitterResult);
            if (!TextUtils.isEmpty(fitterBean.age)) {
                // For example, "不限" becomes "18-100" and "30岁以上" becomes "30-100", so the server
                // always gets a min-max range.
                String age = fitterBean.age.replaceAll("不限", "18-100")
                        .replaceAll("岁以上", "-100");
                searchParams.put("search[age]", age);
            }
            if (!TextUtils.isEmpty(fitterBean.height)) {
                // For example, "160-170cm" becomes "160-170", and "不限" becomes "140-200".
                String height = fitterBean.height.replaceAll("不限", "140-200")
                        .replaceAll("cm", "");
                searchParams.put("search[height]", height);
            }
            if (!TextUtils.isEmpty(fitterBean.income)) {
                searchParams.put("search[annual_income]", fitterBean.income);
            }
            if (!TextUtils.isEmpty(fitterBean.workCity)) {
                searchParams.put("search[city]", fitterBean.workCity);
            }
            if (!TextUtils.isEmpty(fitterBean.homeCity)) {
                searchParams.put("search[hometown]", fitterBean.homeCity);
            }
            if (!TextUtils.isEmpty(fitterBean.education)) {
                searchParams.put("search[education]", fitterBean.education);
            }

            if (!TextUtils.isEmpty(fitterBean.marriageHistory)) {
                searchParams.put("search[mar_history]", fitterBean.marriageHistory);
            }
        }
        // Read back from the title on screen, so onLoad's mode matches exactly what this method
        // displayed.
        currentTab = tvTitle.getText().toString();
    }

    @Override
    public void initData() {
        initFilter();

        listView = new BaseListLoadMoreView<MultiItemEntity>(context, 0, this) {
            @Override
            public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getRecyclerViewAdapter() {
                UserFitterListActivity.this.adapter = new HomeAdapter();
                return UserFitterListActivity.this.adapter;
            }
        };
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainContainer.addView(listView, lp);

        View view = View.inflate(context, R.layout.view_no_data, null);
        ((ImageView)view.findViewById(R.id.iv)).setImageResource(R.drawable.ic_search_no_data);
        ((TextView)view.findViewById(R.id.tv_title)).setText("暂无搜索结果");
        ((TextView)view.findViewById(R.id.tv_content)).setText("您可以降低下择偶要求试一试呦～");
        // The list view shows this view when a search returns nothing.
        listView.setEmptyView(view);
        listView.autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_fitter_list;
    }

    public static HomeInfo identity(HomeInfo homeInfo) {
        return homeInfo;
    }

    @Override
    public void onLoad() {
        // searchParams keeps its filter entries. Only "page" is replaced on each request.
        searchParams.put("page", Integer.toString(listView.pageIndex));
        // If currentTab matches none of the three titles, result stays null. No request is made,
        // and onRequestFinished is not called for this load.
        Observable<Response<HomeInfo>> result = null;
        if (currentTab.equals(tabTitles[0])) {
            result = ServiceHolder.get().getUserList(searchParams);
        }

        if (currentTab.equals(tabTitles[1])) {
            result = ServiceHolder.get().getVipUserList(searchParams);
        }

        if (currentTab.equals(tabTitles[2])) {
            result = ServiceHolder.get().getActiveUserList(searchParams);
        }

        if (result != null) {
            result.compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .compose(ResponseTransformers.unwrapResponse())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(homeInfo -> {
                        // The loading state ends before the data checks, so a null body or a null
                        // user list still clears it.
                        listView.onRequestFinished();
                        if (homeInfo == null || homeInfo.getUserinfo() == null) {
                            return;
                        }
                        List<MultiItemEntity> list = new ArrayList<>();
                        List userInfoList = homeInfo.getUserinfo();
                        for (int i = 0; i < userInfoList.size(); i++) {
                            list.add(new MultiItemBean(HomeAdapter.TYPE_USER_BIG, userInfoList.get(i)));
                        }
                        listView.setPageData(list, 100);
                    }, throwable -> listView.onRequestFinished());
        }
    }
}
