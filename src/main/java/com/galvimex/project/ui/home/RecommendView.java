/*
 * Home recommendation tab: a paging user list with a banner header and a certification tip that
 * slides in and out. Non-VIP users also get a footer with a five-minute countdown that holds back
 * further paging. The constructor inflates the layout, wires the tip, builds the list with
 * HomeAdapter, attaches the header and starts the first load. onLoad then fetches each page,
 * resets the header and footer on page 1, and calls showTip afterwards. The countdown timer,
 * footerView and the adapter's load-more flag are shared by startCountdown, addFooter,
 * refreshVipFooter and onLoadMoreRequested. EventBus registration follows window attachment, so a
 * REFRESH_HOME_LIST message can reload the list while the view is shown.
 */
package com.galvimex.project.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvimex.project.R;
import com.galvimex.project.adapter.HomeAdapter;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.ui.WebViewActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class RecommendView extends FrameLayout implements BaseListLoadMoreView.LoadListener {

    public RecyclerView recyclerView;
    public ImageView tipCloseView;
    public RelativeLayout tipView;
    public final FrameLayout container;
    public final BaseListLoadMoreView<MultiItemEntity> listView;

    public final Context context;

    public BaseQuickAdapter<HomeInfo.BannerBean, BaseViewHolder> bannerAdapter;
    public HomeAdapter adapter;
    public View headerView;
    public View footerView;
    public CountDownTimer countDownTimer;
    public TextView countdownView;

    /**
     * 5 * 60 * 1000 = 300000 ms is the countdown length. The timer ticks every 1000 ms.
     */
    public final int refreshInterval = 5 * 60 * 1000;
    /**
     * Query parameters kept across requests. onLoad overwrites only the "page" entry each time.
     */
    public Map<String, String> params = new ArrayMap<>();

    public RecommendView(@NonNull Context context) {
        super(context);
        this.context = context;

        inflate(context, R.layout.view_home_recommend, this);

        tipCloseView = findViewById(R.id.iv_tip_close);
        tipView = findViewById(R.id.rl_tip);
        container = findViewById(R.id.layout_container);

        // Tapping the tip first runs the close button's slide-out, then passes
        // CertificationActivity.class to ActivityUtils.startActivity.
        tipView.setOnClickListener(v -> {
            tipCloseView.performClick();
            ActivityUtils.startActivity(CertificationActivity.class);
        });

        tipCloseView.setOnClickListener(v -> {
            // Slides the tip down by its own height over 400 ms, then hides it. It is left
            // INVISIBLE rather than GONE because showTip only brings it back from INVISIBLE.
            tipView.animate().translationY(tipView.getHeight()).setDuration(400).withEndAction(() -> {
                tipView.setVisibility(INVISIBLE);
            }).start();
        });

        listView = new BaseListLoadMoreView<MultiItemEntity>(context, 0, this) {

            @Override
            public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getRecyclerViewAdapter() {
                RecommendView.this.adapter = new HomeAdapter();
                return RecommendView.this.adapter;
            }

            @Override
            public void onLoadMoreRequested() {
                // While a countdown has turned paging off, load-more requests stop here and never
                // reach the base class.
                if (!RecommendView.this.adapter.isLoadMoreEnable()){
                    return;
                }
                super.onLoadMoreRequested();
                // When a page is requested while the VIP footer is visible, the countdown starts
                // again, which turns paging off until it finishes.
                if (footerView != null && footerView.getVisibility() == VISIBLE){
                    startCountdown();
                }
            }
        };
        container.addView(listView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        initHeader();
        // initHeader needs listView's adapter, so it runs after the list view is built.
        // autoRefresh then loads page 1 through onLoad.
        listView.autoRefresh();
    }



    /**
     * Builds the banner header the first time only, but attaches it to the list adapter on every
     * call. Later calls reuse the same headerView.
     */
    private void initHeader() {
        if (headerView == null) {
            headerView = inflate(context, R.layout.view_home_header, null);
            recyclerView = headerView.findViewById(R.id.rv);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            bannerAdapter = new BaseQuickAdapter<HomeInfo.BannerBean, BaseViewHolder>(R.layout.item_home_header_bannner) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, HomeInfo.BannerBean item) {
                    ImageLoaderHelper.loadThumbnail(context, helper.getView(R.id.iv), item.getImg_url(), 6);
                }
            };
            bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeInfo.BannerBean item = bannerAdapter.getItem(position);
                // Type 1 banners open their URL in WebViewActivity, with an intent type of " ,"
                // followed by the URL. Any other type acts only when the URL is "vip", which opens
                // BuyVipActivity.
                if (item.getType() == 1) {
                    ActivityUtils.startActivity(new Intent(context, WebViewActivity.class).putExtra("intent_type", " ," + item.getUrl()));
                } else {
                    if (item.getUrl().equals("vip")) {
                        ActivityUtils.startActivity(BuyVipActivity.class);
                    }
                }
            });
            recyclerView.setAdapter(bannerAdapter);
        }

        listView.getAdapter().setHeaderView(headerView);
    }

    /**
     * Returns early unless isCertified is true. Otherwise it animates the tip back to translationY
     * 0, but only if it is INVISIBLE, and makes it visible as the animation starts.
     */
    private void showTip() {
        if (!UserSession.getInstance().isCertified()) {
            return;
        }
        LogUtils.d("显示rztip");
        if (tipView != null && tipView.getVisibility() == INVISIBLE) {
            tipView.animate().withStartAction(() -> tipView.setVisibility(VISIBLE)).translationY(0).setDuration(400).start();
        }
    }

    /**
     * Turns paging off and starts the countdown. The timer object is created once, and later calls
     * start that same object again.
     */
    private void startCountdown() {
        adapter.setEnableLoadMore(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(refreshInterval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Turns paging off again on each tick if anything has turned it on, so
                    // load-more stays off until onFinish. For example, 125000 ms remaining is
                    // shown as formatDuration(125).
                    if (adapter.isLoadMoreEnable()){
                        adapter.setEnableLoadMore(false);
                    }
                    countdownView.setText("距离下一批优质单身到达还剩   " + DateUtils.formatDuration(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    countdownView.setText("下一批优质单身已到达，上拉立即查看");
                    // Only onFinish turns paging back on, so the user can pull up for the next
                    // page.
                    adapter.setEnableLoadMore(true);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment. The view receives events only while attached and
        // unregisters before it detaches.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads from page 1 only when the message is REFRESH_HOME_LIST. Any other message,
        // including wx_pay_success, is ignored.
        if (!event.message.equals("wx_pay_success") && event.message.equals("REFRESH_HOME_LIST")) {
            listView.autoRefresh();
        }
    }

    /**
     * For non-VIP users, adds the VIP footer once: it shows the countdown text, starts the
     * countdown and turns paging off. VIP users, and cases where the footer already exists, return
     * with no change.
     */
    private void addFooter() {
        if (UserSession.getInstance().isVip()) {
            return;
        }
        if (footerView == null) {
            footerView = inflate(context, R.layout.view_home_footer, null);
            footerView.setOnClickListener(v -> {
                // Checked again at click time, because the user may have become VIP after the
                // footer was added.
                if (!UserSession.getInstance().isVip()){
                    MobclickAgent.onEvent(App.context, "home_vip_card");
                    ActivityUtils.startActivity(BuyVipActivity.class);
                }
            });
            countdownView = footerView.findViewById(R.id.tv_countdown);
            countdownView.setVisibility(VISIBLE);
            ((ImageView)footerView.findViewById(R.id.iv)).setImageResource(R.drawable.ic_home_vip_footer);
            startCountdown();
            adapter.addFooterView(footerView);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Returns early while there is no adapter or it reports zero items. For a VIP user, a visible
     * footer is removed and its countdown cancelled. footerView is cleared so addFooter could
     * build a new one, and paging is turned back on. For a non-VIP user, an existing footer is
     * made visible.
     */
    public void refreshVipFooter() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        showTip();

        if (UserSession.getInstance().isVip()) {
            if (footerView != null && footerView.getVisibility() == VISIBLE) {
                adapter.removeFooterView(footerView);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                footerView = null;
                adapter.setEnableLoadMore(true);
            }
        } else {
            if (footerView != null) {
                footerView.setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void onLoad() {
        // Requests the list view's current pageIndex. The other entries in params stay as they
        // were.
        params.put("page", Integer.toString(listView.pageIndex));
        ServiceHolder.get().getUserList(params)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(homeInfo -> {
                    List<MultiItemEntity> list = new ArrayList<>();

                    List userInfoList = homeInfo.getUserinfo();

                    // Page 1 also resets the header. A null or empty banner list removes the
                    // header if it is attached. Otherwise the header is added back if missing and
                    // given the new banners.
                    if (listView.pageIndex == 1) {
                        List<HomeInfo.BannerBean> bannerList = homeInfo.getBanner();
                        if (bannerList == null || bannerList.size() == 0) {
                            if (listView.getAdapter().getHeaderLayout().getChildCount() != 0) {
                                listView.getAdapter().removeHeaderView(headerView);
                            }
                        } else {
                            if (listView.getAdapter().getHeaderLayout().getChildCount() == 0) {
                                listView.getAdapter().setHeaderView(headerView);
                            }
                            bannerAdapter.setNewData(bannerList);
                        }

                        List vipList = homeInfo.getVip_list();
                        for (int i = 0; i < userInfoList.size(); i++) {
                            list.add(new MultiItemBean(HomeAdapter.TYPE_USER_BIG, userInfoList.get(i)));
                            // The VIP list goes in once, right after the first user. For example,
                            // users A and B with a VIP list become A, VIP list, B.
                            if (i == 0 && vipList != null) {
                                list.add(new MultiItemBean(HomeAdapter.TYPE_VIP_LIST, vipList));
                            }
                        }
                        // Because && binds tighter than ||, this branch runs when footerView
                        // already exists, or when the user is VIP but not certified. It only shows
                        // a footer that is GONE. Every other case calls addFooter, which itself
                        // returns early for VIP users.
                        if (!UserSession.getInstance().isCertified() && UserSession.getInstance().isVip()
                                || footerView != null) {
                            if (footerView != null && footerView.getVisibility() == GONE) {
                                footerView.setVisibility(VISIBLE);
                            }
                        } else {
                            addFooter();
                        }
                    } else {
                        for (int i = 0; i < userInfoList.size(); i++) {
                            list.add(new MultiItemBean(HomeAdapter.TYPE_USER_BIG, userInfoList.get(i)));
                        }
                    }
                    listView.setPageData(list, 100);
                    // pageIndex is replaced by the page number the server returns, so the next
                    // onLoad requests that value.
                    listView.pageIndex = homeInfo.getPage();
                    return list;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> showTip(), throwable -> {
                    listView.onRequestFinished();
                    showTip();
                });
    }
}
