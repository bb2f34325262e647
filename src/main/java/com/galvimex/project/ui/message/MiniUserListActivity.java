/*
 * Shows one category of user list (WeChat exchange, visitors or heartbeat, taken from the intent
 * type) as two tabbed MiniUserListView pages in a ViewPager. initData builds both views with this
 * activity as their LoadListener, then picks the tab titles and view flags for the category;
 * setupPager links tabs and pager and loads page 0. onLoad requests the current page's list and
 * hands the rows to that view. For non-VIP users on the first tab of the visitor or heartbeat
 * list, it keeps one row and attaches a shared VIP footer. A payment-success event reloads the
 * current tab.
 */
package com.galvimex.project.ui.message;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.app.core.adapter.ViewPagerAdapter;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.blankj.utilcode.util.SpanUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.http.response.Response;
import com.galvimex.project.ui.mine.BuyVipActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MiniUserListActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Upsell footer shared by both tabs; showVipFooter inflates it on first use and reuses it
     * afterwards, so null means it has never been shown.
     */
    public View footerView;
    public TextView countText;
    public ImageView leftImage, centerImage, rightImage;
    public AppCompatButton submitButton;

    /**
     * Titles for the two tabs; initData sets them from the category, and setupPager passes them to
     * the tab layout, so they must be set before setupPager runs.
     */
    public String[] tabTitles;
    /**
     * Category text from the intent; it decides tab titles, view flags, which request onLoad makes
     * and the footer wording. A value other than the three handled cases leaves tabTitles unset.
     */
    public String category;
    /**
     * Index 0 is the first tab and index 1 the second; onLoad and onPageSelected look views up by
     * pager position in this list.
     */
    public List<MiniUserListView> views;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mini_user_list;
    }

    @Override
    public String getTitleText() {
        // Empty because initData writes the real title into tvTitle once the category is known.
        return "";
    }

    @Override
    public void initData() {
        category = getIntentType();
        tvTitle.setText(category + "列表");

        views = new ArrayList<>(2);
        MiniUserListView view0 = new MiniUserListView(context, this);
        MiniUserListView view1 = new MiniUserListView(context, this);
        // For exchange, both tabs switch to exchange mode, which also clears visitor mode. For
        // visitors and heartbeat, only the first tab, listing people who acted on me, is gated for
        // non-VIP users.
        switch (category) {
            case "交换微信":
                tabTitles = new String[]{"加我微信的人", "我加微信的人"};
                view0.setExchangeMode(true);
                view1.setExchangeMode(true);
                break;
            case "访客":
                tabTitles = new String[]{"访问我的人", "我访问的人"};
                view0.setOnlyVipSee(true);
                view1.setOnlyVipSee(false);
                break;
            case "心动":
                tabTitles = new String[]{"心动我的人", "我心动的人"};
                view0.setOnlyVipSee(true);
                view1.setOnlyVipSee(false);
                break;
        }

        // Insertion order must match tabTitles, so position 0 is view0.
        views.add(view0);
        views.add(view1);
        setupPager(views);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a payment the current tab reloads. The footer is hidden here if the session
        // already reports VIP, otherwise by the reload once it does.
        if (event.message.equals("wx_pay_success")) {
            views.get(viewPager.getCurrentItem()).autoRefresh();
            if (UserSession.getInstance().isVip()) {
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the footer from a page of at least two rows; row 0 stays visible in the list, so the
     * portraits start at index 1. Example: 2 rows show one portrait (row 1), 3 rows show two (rows
     * 1 and 2), and 4 or more show three (rows 1 to 3), with later rows not pictured.
     */
    private void showVipFooter(List<MiniUserListBean.DataBean> list) {
        // Built only once; later calls only reset visibility and portraits, so the count text
        // keeps the value read at first inflate.
        if (null == footerView) {
            footerView = View.inflate(context, R.layout.view_user_list_vip_footer, null);
            countText = footerView.findViewById(R.id.tv_num);
            leftImage = footerView.findViewById(R.id.iv_left);
            centerImage = footerView.findViewById(R.id.iv_center);
            rightImage = footerView.findViewById(R.id.iv_right);
            submitButton = footerView.findViewById(R.id.bt_submit);

            // The count comes from the session's user info and is coloured between fixed text; the
            // closing phrase uses the interest wording for the visitor list and the heartbeat
            // wording otherwise.
            SpanUtils.with(countText).append("最近有")
                    .append(UserSession.getInstance().getUserInfo().getSee_record_count() + "").setForegroundColor(Color.parseColor("#FC2469"))
                    .append("位优质异性对你" + ((category.equals("访客")) ? "感兴趣" : "心动")).create();

            submitButton.setOnClickListener(view -> navigateTo(BuyVipActivity.class));
        }

        footerView.setVisibility(View.VISIBLE);
        if (list.size() == 2) {
            centerImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            ImageLoaderHelper.loadPortrait(context, leftImage, list.get(1).getHeader_url());

        } else if (list.size() == 3) {
            centerImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
            ImageLoaderHelper.loadPortrait(context, leftImage, list.get(1).getHeader_url());
            ImageLoaderHelper.loadPortrait(context, centerImage, list.get(2).getHeader_url());
        } else {
            centerImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadPortrait(context, leftImage, list.get(1).getHeader_url());
            ImageLoaderHelper.loadPortrait(context, centerImage, list.get(2).getHeader_url());
            ImageLoaderHelper.loadPortrait(context, rightImage, list.get(3).getHeader_url());
        }
    }

    @Override
    public void onLoad() {
        int currentItem = viewPager.getCurrentItem();
        int type;
        // For exchange and heartbeat requests, tab 1 sends type 1 and tab 0 sends type 2; the
        // visitor request instead sends position plus one, so tab 0 sends 1 and tab 1 sends 2.
        if (currentItem == 1) {
            type = 1;
        } else {
            type = 2;
        }
        // The view's pageIndex decides which page the request asks for.
        MiniUserListView currentView = views.get(currentItem);
        Observable<Response<MiniUserListBean>> observable = null;
        switch (category) {
            case "交换微信":
                observable = ServiceHolder.get().getExchangeWeChatList(currentView.pageIndex, type);
                break;
            case "访客":
                observable = ServiceHolder.get().getVisitorList(currentView.pageIndex, currentItem + 1);
                break;
            case "心动":
                observable = ServiceHolder.get().getHeartbeatList(currentView.pageIndex, type);
                break;
        }
        // The response is unwrapped, run through the shared schedulers, applied to the view in
        // map, and disposed when the activity reaches ON_DESTROY.
        observable.compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(bean -> {
                    List<MiniUserListBean.DataBean> data;
                    // The visitor response nests its rows one level deeper than the other two
                    // lists.
                    if (category.equals("访客")) {
                        data = bean.getList().getData();
                    } else {
                        data = bean.getData();
                    }
                    if (!UserSession.getInstance().isVip()) {
                        // 不是VIP
                        if (!category.equals("交换微信")) {
                            // 只能判断“访客”、“心动列表”
                            if (currentItem == 0) {
                                // 第一页
                                if (data != null && data.size() > 1) {
                                    // 数据要大于1
                                    List<MiniUserListBean.DataBean> cacheList = new ArrayList<>();
                                    // Only the first row is kept, with last page passed as 1, and
                                    // the footer pictures the rest. Example: 5 rows arrive, one is
                                    // listed, and the footer shows portraits of rows 1 to 3.
                                    cacheList.add(data.get(0));
                                    MiniUserListView miniUserListView = views.get(currentItem);
                                    miniUserListView.setPageData(cacheList, 1);
                                    showVipFooter(data);
                                    miniUserListView.getAdapter().addFooterView(footerView);
                                } else {
                                    views.get(currentItem).setPageData(data, bean.getLast_page());
                                }
                            } else {
                                views.get(currentItem).setPageData(data, bean.getLast_page());
                            }
                        } else {
                            views.get(currentItem).setPageData(data, bean.getLast_page());
                        }
                    } else {
                        views.get(currentItem).setPageData(data, bean.getLast_page());
                        // A VIP result hides any footer left by an earlier non-VIP load, such as
                        // one shown before a payment.
                        if (footerView != null) footerView.setVisibility(View.GONE);
                    }
                    return bean;
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(listBaseResp -> views.get(currentItem).onRequestFinished(), throwable -> views.get(currentItem).onRequestFinished());
    }

    private void setupPager(List<MiniUserListView> pages) {
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes pages.
                tabLayout.setCurrentTab(position);
                MiniUserListView miniUserListView = pages.get(position);
                // A page is fetched the first time it is shown empty, so the second tab requests
                // nothing until it is opened.
                if (miniUserListView.getAdapter().getItemCount() == 0) {
                    miniUserListView.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, which then fires onPageSelected above.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Only the first tab loads up front.
        pages.get(0).autoRefresh();
    }
}
