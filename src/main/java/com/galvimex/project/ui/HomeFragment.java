/*
 * Home tab with a two-page ViewPager, a RecommendView and a DivisionView, driven by a
 * SlidingTabLayout. The tab strip and the pager each have a listener that restyles titles through
 * currentTab: the selected title gets size 18 and fake bold, and the previous one goes back to 15
 * and regular. Showing page 0 refreshes its VIP footer, and page 1 loads its list when shown while
 * still empty. The right icon opens a FilterPopup that is reused across clicks.
 */
package com.galvimex.project.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.app.core.adapter.ViewPagerAdapter;
import com.app.core.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.IndexInfo;
import com.galvimex.project.ui.home.DivisionView;
import com.galvimex.project.ui.home.RecommendView;
import com.galvimex.project.ui.popupwindow.FilterPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.top_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Index of the tab whose title is styled as selected; both listeners read it to undo the old
     * style before moving it.
     */
    private int currentTab;
    /**
     * Lets onVisible skip its first call and refresh only on later ones.
     */
    private boolean initialized;
    private FilterPopup filterPopup;
    private List<View> pageViews;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void initTabs() {

        // Page order must match the titles passed to setViewPager and the casts by index below: 0
        // is a RecommendView and 1 is a DivisionView.
        pageViews = new ArrayList<>();
        pageViews.add(new RecommendView(context));
        pageViews.add(new DivisionView(context));

        ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager, new String[]{"精选推荐", "优质专区"});
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 之前的tab定为当前位置
                TextView currentTextView = tabLayout.getTitleView(currentTab);
                // The old title is reset before currentTab moves. When both indices are equal, as
                // after a tab click that already moved currentTab, the same title is reset and
                // then restyled, so it ends up selected.
                currentTextView.setTextSize(15);
                currentTextView.getPaint().setFakeBoldText(false);
                currentTab = position;

                TextView selectTextView = tabLayout.getTitleView(currentTab);
                selectTextView.setTextSize(18);
                selectTextView.getPaint().setFakeBoldText(true);

                if (position == 0) {
                    RecommendView recommendView = (RecommendView) pageViews.get(position);
                    recommendView.refreshVipFooter();
                } else {
                    DivisionView divisionView = (DivisionView) pageViews.get(position);
                    BaseListLoadMoreView<IndexInfo> listLoadMoreView = divisionView.listView;
                    BaseQuickAdapter adapter = listLoadMoreView.getAdapter();
                    int itemCount = adapter.getItemCount();
                    // The second page loads on demand: autoRefresh runs only while its adapter is
                    // empty, so returning to a filled list keeps what it has.
                    if (itemCount == 0) {
                        listLoadMoreView.autoRefresh();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 之前的tab定为当前位置
                TextView currentTextView = tabLayout.getTitleView(currentTab);
                currentTextView.setTextSize(15);
                currentTextView.getPaint().setFakeBoldText(false);
                currentTab = position;

                // 选中的tab变大
                TextView selectTextView = tabLayout.getTitleView(currentTab);
                selectTextView.setTextSize(18);
                selectTextView.getPaint().setFakeBoldText(true);

                // Switching the pager also fires onPageSelected, which runs the refresh for the
                // new page.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        tabLayout.setCurrentTab(0);
        // Tab 0 is styled directly because currentTab starts at 0.
        TextView selectTextView = tabLayout.getTitleView(currentTab);
        selectTextView.setTextSize(18);
        selectTextView.getPaint().setFakeBoldText(true);

    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void onVisible() {
        super.onVisible();

        // The first visibility only sets the flag; later ones refresh the VIP footer when page 0
        // is showing.
        if (!initialized) {
            initialized = true;
            return;
        }

        int item = viewPager.getCurrentItem();
        if (item == 0) {
            RecommendView recommendView = (RecommendView) pageViews.get(item);
            recommendView.refreshVipFooter();
        }
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void initViews(View view) {
        initTabs();
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        // The popup is created on the first click and reused afterwards.
        if (filterPopup == null) {
            filterPopup = new FilterPopup(context);
        }
        filterPopup.showPopupWindow();
    }

}
