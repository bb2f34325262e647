/*
 * Builds the bottom tab bar from four parallel arrays and swaps fragments in the frame as tabs are
 * chosen, through showTab, the only method that changes current. initData runs its steps in order:
 * it finds the views, fills and wires the tab bar, shows tab 0, then starts two requests tied to
 * the activity's lifetime. One request may open an ad popup, and the other stores the user's
 * profile in UserSession. Both requests ignore their errors.
 */
package com.galvimex.project;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.popup.BannerPopup;
import app.scheduler.DefaultSchedulerProvider;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.TabEntity;
import com.galvimex.project.ui.EyecatchingFragment;
import com.galvimex.project.ui.FindFragment;
import com.galvimex.project.ui.HomeFragment;
import com.galvimex.project.ui.MessageFragment;
import com.galvimex.project.ui.MyFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

/**
 * Main screen of a logged-in user: five tabs, each a fragment shown or hidden in fl_fragment.
 */
public class MainActivity extends BaseActivity {
    /**
     * tabTitles, tabIcons, tabSelectedIcons and fragments are indexed together, so entry i of each
     * describes tab i. The tab bar reports positions in the same order, so all four arrays must
     * keep the same length and order.
     */
    public String[] tabTitles = {"首页", "眼缘", "动态", "消息", "我"};
    /**
     * Tab 1 has 0 in both icon arrays, so it shows only its title.
     */
    public int[] tabIcons = {R.drawable.ic_home, 0, R.drawable.ic_find, R.drawable.ic_message, R.drawable.ic_mine};
    public int[] tabSelectedIcons = {R.drawable.ic_home2, 0, R.drawable.ic_find2, R.drawable.ic_message2, R.drawable.ic_mine2};
    /**
     * All five fragments are created with the activity, but each is added to the frame only the
     * first time its tab is shown. After that it is hidden and shown, never re-added, so it keeps
     * its view state.
     */
    public Fragment[] fragments = {new HomeFragment(), new EyecatchingFragment(), new FindFragment(), new MessageFragment(), new MyFragment()};
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    public int current = -1;

    public FrameLayout flFragment;
    public CommonTabLayout tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        flFragment = findViewById(R.id.fl_fragment);
        tab = findViewById(R.id.tab);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // TabEntity takes the selected icon before the unselected one, which is why
            // tabSelectedIcons[i] comes ahead of tabIcons[i].
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i]));
        }
        tab.setTabData(tabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Runs after the listener is set. showTab also moves the tab bar to position 0, so the bar
        // and the frame start in agreement.
        showTab(0);
        // Both requests are disposed at ON_DESTROY, so their callbacks never run on a destroyed
        // activity. Errors go to empty handlers and leave the screen as it was.
        ServiceHolder.get().getAdvert(App.channel)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(adBean -> {
                    if (adBean.getAdvert() != null && !adBean.getAdvert().isEmpty()) {
                        // this is the activity, since a lambda does not rebind it.
                        BannerPopup popup = new BannerPopup(this);
                        popup.bindAd(adBean);
                        popup.showPopupWindow();
                    }
                }, throwable -> {
                });
        // The tabs read the user's own profile from the session; load it now, not only when 我 is opened.
        ServiceHolder.get().getUserDetail(null)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(detail -> UserSession.getInstance().saveUserInfo(detail.getUser_info()), throwable -> {
                });
    }

    public void showTab(int position) {
        // One transaction both hides the old tab and shows or adds the new one, so the frame never
        // shows two tabs at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // isAdded can be trusted here because commitNow below runs each transaction before
        // returning. With a deferred commit, a quick second selection could try to add the same
        // fragment again.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_fragment, fragments[position]);
        }
        transaction.commitNow();
        // current is set only after the commit, so it always names the fragment that is actually
        // visible.
        current = position;
        // Keeps the tab bar's highlight in step when showTab is called from code, as for tab 0 at
        // start.
        tab.setCurrentTab(position);
    }
}
