/*
 * Guest home screen with a tab bar and a paged list of user cards. Every tab except the first
 * sends the user to login. The list is filled from the home info service, filtered by the sex code
 * read from the intent. initData builds the tabs, the list and a notice dialog, then starts the
 * first refresh. onLoad maps each response into big user-card items and hands them to the list.
 * Load-more requests, item taps and child-view taps all lead towards LoginActivity. The same
 * tipDialog shows both the opening notice and the login prompt.
 */
package com.galvimex.project.ui.stroll;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.popup.TwoButtonDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvimex.project.R;
import com.galvimex.project.adapter.HomeAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.TabEntity;
import com.galvimex.project.ui.login.LoginActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrollHomeActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {
    /**
     * These three arrays are indexed together by tab position. Index 1 has no icons (0). setupTabs
     * loops over tabIcons.length, so the other two arrays must be at least that long.
     */
    public String[] tabTitles = {"首页", "眼缘", "动态", "消息", "我"};
    public int[] tabIcons = {R.drawable.ic_home, 0, R.drawable.ic_find, R.drawable.ic_message, R.drawable.ic_mine};
    public int[] tabSelectedIcons = {R.drawable.ic_home2, 0, R.drawable.ic_find2, R.drawable.ic_message2, R.drawable.ic_mine2};
    public BaseListLoadMoreView<MultiItemEntity> listView;
    /**
     * Shared by the opening notice and the load-more login prompt. Each use reconfigures its
     * title, content and close icon.
     */
    public TwoButtonDialog tipDialog;
    /**
     * Sex code read from the launching intent and sent with every page request.
     */
    public String sex;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.fl_fragment)
    public FrameLayout flFragment;
    @BindView(R.id.tab)
    public CommonTabLayout tab;

    private void setupTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0, len = tabIcons.length; i < len; i++) {
            // TabEntity receives the selected icon before the unselected icon.
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i]));
        }
        tab.setTabData(tabEntities);
        // Every tab except the first one requires login
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting or reselecting any tab other than 0 opens login and snaps back to tab
                // 0, so the bar never stays on a locked tab.
                if (position != 0) {
                    startLoginActivity();
                    tab.setCurrentTab(0);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position != 0) {
                    startLoginActivity();
                    tab.setCurrentTab(0);
                }
            }
        });
        tab.setCurrentTab(0);
    }

    @Override
    public String getTitleText() {
        return "逛一逛";
    }

    @Override
    public void initData() {
        setupTabs();
        // Hides the title bar's right-hand icon that the base activity provides.
        ivRight.setVisibility(View.GONE);
        // Read before autoRefresh, because onLoad sends it as the sex parameter.
        sex = getIntentType();
        // Passing this registers the activity as the LoadListener, whose onLoad fetches each page.
        listView = new BaseListLoadMoreView<MultiItemEntity>(context, 0, this) {
            public HomeAdapter homeAdapter;

            @Override
            public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getRecyclerViewAdapter() {
                homeAdapter = new HomeAdapter();
                return homeAdapter;
            }

            @Override
            public void onLoadMoreRequested() {
                // Guests cannot page further. Each load-more is marked failed, and the shared
                // dialog shows the login prompt instead.
                listView.getAdapter().loadMoreFail();
                // The close icon is made visible here because the opening notice hid it on the
                // same dialog instance.
                tipDialog.setTitle("温馨提示")
                        .setContent("更多优质单身，请登录查看")
                        .setViewVisibility(R.id.iv_close, View.VISIBLE)
                        .setButton(R.id.bt_confirm, "我要脱单", view -> {
                            tipDialog.dismiss();
                            startLoginActivity();
                        })
                        .showPopupWindow();
            }
        };
        // Tapping an item, or any of its child views, goes to login.
        listView.getAdapter().setOnItemClickListener((BaseQuickAdapter ada, View view1, int position) -> startLoginActivity());
        listView.getAdapter().setOnItemChildClickListener((BaseQuickAdapter ada, View view1, int position) -> startLoginActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Gives the list 15 dp margins on both sides inside the fragment container.
        lp.leftMargin = ConvertUtils.dp2px(15.0F);
        lp.rightMargin = ConvertUtils.dp2px(15.0F);
        flFragment.addView(listView, lp);
        // The opening notice hides both the cancel button and the close icon, so only the confirm
        // button, which dismisses the dialog, closes it.
        tipDialog = new TwoButtonDialog(context).setTitle("温馨提示")
                .setContent("我们拒绝一切酒托饭托、理财、广告、微商、虚假不良用户，一经举报发现，将被永久封号，感谢您的配合！")
                .setViewVisibility(R.id.bt_cancle, View.GONE)
                .setViewVisibility(R.id.iv_close, View.GONE)
                .setButton(R.id.bt_confirm, "知道了", (View view) -> tipDialog.dismiss());
        tipDialog.showPopupWindow();
        listView.autoRefresh();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Closes this screen when the FINISH_SPLASH message arrives on the event bus, delivered on
        // the main thread.
        if (TextUtils.equals(event.message, "FINISH_SPLASH")) {
            this.finish();
        }
    }

    private void startLoginActivity() {
        navigateTo(LoginActivity.class);
    }

    @Override
    public void onLoad() {
        // Request parameters: the sex code and the list's current page index as a decimal string.
        Map<String, String> map = new ArrayMap<>();
        map.put("sex", sex);
        map.put("page", Integer.toString(listView.pageIndex));
        // The subscription is disposed at ON_DESTROY, which requires the context to be an
        // AppCompatActivity. Success and error both call onRequestFinished, so the list is told
        // the request ended either way.
        ServiceHolder.get()
                .getHomeInfo(map)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(mainDataInfo -> {
                    // A null response or a null user list adds no items, but the subscriber below
                    // still runs.
                    if (mainDataInfo != null && mainDataInfo.getUserinfo() != null) {
                        List<MultiItemEntity> listBeans = new ArrayList<>();
                        List list = mainDataInfo.getUserinfo();
                        for (int i = 0; i < list.size(); i++) {
                            // Each user becomes one big user-card item of type TYPE_USER_BIG.
                            listBeans.add(new MultiItemBean(HomeAdapter.TYPE_USER_BIG, list.get(i)));
                        }
                        listView.setPageData(listBeans, 100);
                    }
                    // Returned unchanged; the map step is used only for its side effect on the
                    // list.
                    return mainDataInfo;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(mainDataInfo -> listView.onRequestFinished(), throwable -> listView.onRequestFinished());
    }
}
