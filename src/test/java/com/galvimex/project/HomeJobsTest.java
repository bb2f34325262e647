/*
 * Drives the home area of the app end to end under Robolectric. Each test creates users on the
 * test backend by logging in and onboarding them, and may pay orders to change a user's status. It
 * then opens screens, taps views, and asserts which activity starts next and which users the lists
 * hold. Helpers find pages inside the home ViewPager, rows in a RecyclerView, wheels in the newest
 * picker dialog and users in adapter data by uid. Location system properties and backend banners
 * outlive a single test, so the @After method resets them.
 */
package com.galvimex.project;

import android.content.Intent;
import android.view.KeyEvent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.ui.HomeFragment;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.WebViewActivity;
import com.galvimex.project.ui.home.DivisionUserListActivity;
import com.galvimex.project.ui.home.DivisionView;
import com.galvimex.project.ui.home.RecommendView;
import com.galvimex.project.ui.home.UserFitterListActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.ui.login.SelectInfoActivity;
import com.galvimex.project.ui.login.SelectInfoView;
import com.galvimex.project.ui.login.WriteBasicInfoActivity;
import com.galvimex.project.ui.message.ChatActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.stroll.StrollChooseSexActivity;
import com.galvimex.project.ui.stroll.StrollHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test. System properties are process-wide and the banner list belongs to the
     * shared backend, so without this the location test's city and the banner test's popup would
     * leak into later tests.
     */
    @After
    public void noLocationNorBanners() {
        for (String k : new String[]{"amap.latitude", "amap.longitude", "amap.province", "amap.city"}) {
            System.clearProperty(k);
        }
        backend.banners.clear();
    }

    /** Another onboarded user, made by logging in; returns the uid. */
    private String user(int sex, String city) {
        // Delegates with a number from newPhone(), so each call gives a separate account.
        return user(newPhone(), sex, city);
    }

    private String user(String phone, int sex, String city) {
        // The login must come first, because onboard takes no phone and acts on whoever is logged
        // in. The new user stays logged in afterwards, which pay() relies on.
        login(phone);
        return onboard(sex, city);
    }

    /** The user logged in now pays an order of this price id, confirmed by the payment provider. */
    private static void pay(int priceId, int type) {
        // Creates the order for the current session, with the price id sent as text. blockingFirst
        // waits for the reply, so lastOrderId refers to this order when the next line runs.
        ServiceHolder.get().createOrder("" + priceId, "wxpay", type).blockingFirst();
        // Marks the order paid on the backend directly. Asserting true makes an unknown order fail
        // here rather than in a later assertion.
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    /**
     * Builds one banner record as the backend list holds it. Below, type 1 carries a page address
     * and opens WebViewActivity, and type 2 carries "vip" and opens BuyVipActivity.
     */
    private static Map<String, Object> banner(int type, String url) {
        Map<String, Object> b = new HashMap<>();
        b.put("type", type);
        b.put("url", url);
        b.put("img_url", "");
        return b;
    }

    /**
     * Only pages attached as pager children can be found, since a ViewPager keeps just the pages
     * near the current one. Returns null when no attached child is of the class.
     */
    private static <V> V page(MainActivity main, Class<V> cls) {
        ViewPager pager = ((HomeFragment) main.fragments[0]).viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (cls.isInstance(pager.getChildAt(i))) {
                return cls.cast(pager.getChildAt(i));
            }
        }
        return null;
    }

    /** The screen started last, which must be of this class. */
    private static Intent started(Class<?> cls) {
        // Pops the next recorded start from the application shadow, so every call consumes one
        // start and two calls check two starts in order. If nothing was started, the call fails
        // with an exception.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Confirms the picker dialog shown last with these wheel positions (its wheels follow its title bar). */
    private static void choose(int... values) {
        // Finds the confirm button by its tag and climbs two parents to the dialog body. Child 0
        // of the body is the title bar holding the button, and child 1 holds the wheels.
        View submit = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit");
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        // Wheel i gets values[i]. For example, choose(4, 0) sets the province wheel to 4 and the
        // city wheel to 0.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        // Submits only after every wheel is set. settle then lets posted work run, so the field
        // shows the choice before the next assertion.
        submit.performClick();
        settle();
    }

    private static String text(int id) {
        // The id may belong to a dialog, as bt_confirm and tv_content do below, so the lookup
        // spans windows rather than one activity.
        return ((TextView) inWindows(id)).getText().toString();
    }

    private static void click(int id) {
        ((View) inWindows(id)).performClick();
        settle();
    }

    private static UserinfoDetailBean.UserInfoBean me() {
        // Reads the profile stored for the logged-in user, blocking. Assertions therefore check
        // what the server saved, not what a screen displays.
        return ServiceHolder.get().getUserDetail(null).blockingFirst().getData().getUser_info();
    }

    private static int position(BaseQuickAdapter<?, ?> adapter, String uid) {
        // Scans the data in order. Only MultiItemBean entries that wrap a UserinfoBean are
        // compared, so banner and VIP-strip items are skipped. The uid is turned into text before
        // it is compared.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof MultiItemBean && ((MultiItemBean) item).getData() instanceof UserinfoBean
                    && uid.equals("" + ((UserinfoBean) ((MultiItemBean) item).getData()).getUid())) {
                return i;
            }
        }
        // -1 means the user is absent. Tests assert it after waiting for a match, which proves a
        // filter excluded that user.
        return -1;
    }

    private static View row(RecyclerView rv, BaseQuickAdapter<?, ?> adapter, int position) {
        // Adapter positions leave out header views but RecyclerView positions include them, so the
        // header count is added. With one banner header, data position 1 is recycler position 2.
        // Scrolling first makes the row laid out, so its view holder exists.
        rv.scrollToPosition(position + adapter.getHeaderLayoutCount());
        settle();
        return rv.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
    }

    @Test
    public void guestPicksASexSeesOnePageAndEverythingElseAsksForLogin() {
        String woman = user(2, "浙江-杭州");
        String man = user(1, "浙江-杭州");
        // From here the test runs as a guest. The two users made above still exist on the backend.
        UserSession.getInstance().clearSession();
        StrollChooseSexActivity choose = open(StrollChooseSexActivity.class, "");
        choose.ivFemale.performClick();
        // Picking a sex finishes the chooser, and openNext then opens the screen it started.
        assertTrue(choose.isFinishing());
        StrollHomeActivity home = (StrollHomeActivity) openNext(choose);
        assertEquals("2", home.sex);
        assertEquals("知道了", text(R.id.bt_confirm));
        click(R.id.bt_confirm);
        BaseQuickAdapter<?, ?> adapter = home.listView.getAdapter();
        // The list loads asynchronously. The test waits for the woman before asserting the man is
        // absent; asserting absence first could pass only because nothing had loaded yet.
        waitFor(() -> position(adapter, woman) >= 0);
        assertEquals(-1, position(adapter, man));
        row(home.listView.getRecyclerView(), adapter, position(adapter, woman)).performClick();
        started(LoginActivity.class);
        // Tab 3 is guarded for guests: it starts login and the current tab stays 0.
        home.tab.getChildAt(3).performClick();
        started(LoginActivity.class);
        assertEquals(0, home.tab.getCurrentTab());
        // A guest asking for more gets a login prompt instead of a second page, and its confirm
        // button opens login.
        home.listView.onLoadMoreRequested();
        settle();
        assertEquals("更多优质单身，请登录查看", text(R.id.tv_content));
        assertEquals("我要脱单", text(R.id.bt_confirm));
        click(R.id.bt_confirm);
        started(LoginActivity.class);
        // FINISH_SPLASH on the default EventBus also finishes this screen.
        EventBus.getDefault().post(new MessageEvent("FINISH_SPLASH"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newUserFillsBasicInfoWithTheLocatedCityThenAnswersPartnerQuestions() {
        // The located position and place come from these properties, which the @After method
        // clears.
        System.setProperty("amap.latitude", "30.27");
        System.setProperty("amap.longitude", "120.15");
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        // A number with no profile lands on basic info, with the city already filled from the
        // located province and city.
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        assertEquals("浙江-杭州", basic.tvCity.getText().toString());
        basic.tvGender.performClick();
        // Wheel 1 selects female. Before the field is set, a confirm dialog warns that the sex
        // cannot be changed later.
        choose(1);
        assertEquals("性别填写后不可更改,确认您的性别为“女”吗", text(R.id.tv_content));
        click(R.id.bt_confirm);
        assertEquals("女", basic.tvGender.getText().toString());
        basic.tvAge.performClick();
        // Age wheel 10 is saved as age 28, and wheel 12 in the next test gives 30, so wheel n maps
        // to age n + 18.
        choose(10);
        // Marriage time is still empty, so submitting is refused even though the city came from
        // the location.
        basic.btSubmit.performClick();
        assertEquals("请填写完整", toast()); // the location does not stand in for an answer
        basic.tvMarriageTime.performClick();
        choose(2);
        basic.btSubmit.performClick();
        waitFor(basic::isFinishing);
        SelectInfoActivity select = (SelectInfoActivity) openNext(basic);
        // The question screen gets intent_type 2 after a female sign-up, and 1 after the male one
        // in the next test.
        assertEquals("2", select.getIntentType());
        for (String answer : new String[]{"28-35", "同省", "微胖", "外企", "本科", "从未结婚"}) {
            // The content's first child is fetched anew on each pass, so every answer goes to the
            // question currently shown. Its confirm button starts disabled until an option is
            // tapped.
            SelectInfoView view = (SelectInfoView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
            assertFalse(view.confirmButton.isEnabled());
            view.optionViews.stream().filter(o -> o.getText().equals(answer)).findFirst().get().performClick();
            view.confirmButton.performClick();
        }
        waitFor(select::isFinishing);
        started(MainActivity.class);
        UserinfoDetailBean.UserInfoBean me = me();
        // Answers are stored as codes. 同省 becomes the user's province 浙江, 微胖 shape 7, 外企 job 2 and
        // 从未结婚 history 1. The age range and education stay as text, and the longitude is the
        // located one.
        assertEquals("2 28 浙江-杭州 120.15 28-35 浙江 7 2 本科 1", me.getSex() + " " + me.getAge() + " " + me.getCity() + " "
                + me.getLongitude() + " " + me.getZo_age() + " " + me.getZo_work_area() + " " + me.getZo_shape() + " "
                + me.getZo_job() + " " + me.getZo_education() + " " + me.getZo_mar_history());
    }

    @Test
    public void withoutALocationTheCityIsPickedAndAnIncompleteFormIsRefused() {
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        // With no location properties set, the city keeps its placeholder.
        assertEquals("请选择", basic.tvCity.getText().toString());
        // Sends a full down/up pair. The back key leaves the activity open and shows the leave
        // dialog, whose cancel text is checked next.
        basic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        basic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(basic.isFinishing()); // the back key only asks
        assertEquals("狠心放弃", text(R.id.bt_cancle));
        basic.tvGender.performClick();
        // Wheel 0 is male, as the saved sex 1 at the end shows.
        choose(0);
        click(R.id.bt_confirm);
        basic.tvAge.performClick();
        choose(12);
        basic.tvCity.performClick();
        // Province 4 with city 0 gives 浙江-杭州 in this picker.
        choose(4, 0);
        assertEquals("浙江-杭州", basic.tvCity.getText().toString());
        basic.btSubmit.performClick();
        assertEquals("请填写完整", toast());
        basic.tvMarriageTime.performClick();
        choose(2);
        basic.btSubmit.performClick();
        waitFor(basic::isFinishing);
        assertEquals("1", started(SelectInfoActivity.class).getStringExtra("intent_type"));
        UserinfoDetailBean.UserInfoBean me = me();
        // Marriage wheel 2 is saved as 两年内. The trailing empty field is the longitude, which stays
        // unset without a location.
        assertEquals("1 30 浙江-杭州 两年内 ", me.getSex() + " " + me.getAge() + " " + me.getCity() + " " + me.getMar_time() + " " + me.getLongitude());
    }

    @Test
    public void leavingBasicInfoLogsOut() {
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        // The on-screen arrow brings up the same leave dialog as the back key. Its cancel button
        // ends onboarding, logs out and restarts at SplashActivity.
        basic.ivBack.performClick();
        settle();
        assertEquals("狠心放弃", text(R.id.bt_cancle));
        click(R.id.bt_cancle);
        waitFor(basic::isFinishing);
        started(SplashActivity.class);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void homeListsTheOtherSexWithBannersAndVipStripAndLikesReachTheServer() {
        String woman = user(2, "浙江-杭州");
        // The woman pays order 1 of type 1 while she is still the logged-in user.
        pay(1, 1);
        String man = user(1, "浙江-杭州");
        String phone = newPhone();
        // The viewer is made last, so the backend already holds both other users when the viewer's
        // home list loads.
        user(phone, 1, "浙江-杭州");
        // The address carries a comma in its query, which the web screen must keep.
        String page = backend.baseUrl() + "/admin1/agreement?from=home,banner";
        backend.banners.add(banner(1, page));
        backend.banners.add(banner(2, "vip"));
        MainActivity main = (MainActivity) login(phone);
        // BP1: the ad popup from getAdvert
        waitFor(() -> inWindows(R.id.banner) != null);
        ((ViewGroup) ((ViewGroup) inWindows(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent web = started(WebViewActivity.class);
        // The web intent's intent_type is a space, a comma and then the address. The page still
        // loads the whole address, its own comma included, so the extra is not split at every
        // comma.
        assertEquals(" ," + page, web.getStringExtra("intent_type"));
        assertEquals(page, shadowOf(open(WebViewActivity.class, web).webView).getLastLoadedUrl()); // the address keeps its comma
        click(R.id.iv_close);
        // Closing the popup removes the banner view from every window.
        assertNull(inWindows(R.id.banner));
        // RV1, RV3: banner header, then the women, the VIP strip after the first one
        RecommendView recommend = page(main, RecommendView.class);
        BaseQuickAdapter<?, ?> adapter = recommend.adapter;
        waitFor(() -> position(adapter, woman) >= 0);
        assertEquals(-1, position(adapter, man));
        assertEquals(2, recommend.bannerAdapter.getData().size());
        // Data index 1 has item type 2, the VIP strip, which sits right after the first user card
        // at index 0.
        assertEquals(2, ((MultiItemBean) adapter.getData().get(1)).getItemType());
        // Banner position 1 is the "vip" banner added second, so it opens BuyVipActivity.
        row(recommend.recyclerView, recommend.bannerAdapter, 1).performClick();
        started(BuyVipActivity.class);
        // HA1, HA2: a card opens the profile; its chat button the chat
        RecyclerView list = recommend.listView.getRecyclerView();
        row(list, adapter, position(adapter, woman)).performClick();
        // The profile screen receives the uid as its intent_type.
        assertEquals(woman, started(UserInfoActivity.class).getStringExtra("intent_type"));
        row(list, adapter, position(adapter, woman)).findViewById(R.id.iv_chat).performClick();
        // The chat starts asynchronously, so the test waits until a start is recorded before
        // consuming it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(ChatActivity.class);
        // HA3, RV5: the like toggles on the server, and a reload shows it
        row(list, adapter, position(adapter, woman)).findViewById(R.id.iv_like).performClick();
        waitFor(() -> "心动成功！对方已收到你的心动".equals(toast()));
        // Clearing the data first makes the next wait meaningful: the woman can reappear only
        // after the REFRESH_HOME_LIST event reloads the list from the server.
        recommend.adapter.setNewData(null);
        EventBus.getDefault().post(new MessageEvent("REFRESH_HOME_LIST"));
        waitFor(() -> position(adapter, woman) >= 0);
        // is_beck 1 on the reloaded item shows the like was stored on the server. Tapping again
        // takes it back.
        assertEquals(1, ((UserinfoBean) ((MultiItemBean) adapter.getData().get(position(adapter, woman))).getData()).getIs_beck());
        row(list, adapter, position(adapter, woman)).findViewById(R.id.iv_like).performClick();
        waitFor(() -> "取消心动成功".equals(toast()));
    }

    @Test
    public void anUnverifiedNonVipUserMeetsTheTipTheCountdownAndTheGates() {
        String woman = user(2, "浙江-杭州");
        pay(1, 1);
        String phone = newPhone();
        user(phone, 1, "浙江-杭州");
        MainActivity main = (MainActivity) login(phone);
        RecommendView recommend = page(main, RecommendView.class);
        waitFor(() -> position(recommend.adapter, woman) >= 0);
        // RV4: the verification tip
        assertEquals(View.VISIBLE, recommend.tipView.getVisibility());
        recommend.tipView.performClick();
        settle();
        started(CertificationActivity.class);
        assertEquals(View.INVISIBLE, recommend.tipView.getVisibility());
        // RV2: the next batch arrives after five minutes; the footer sells VIP
        assertTrue(recommend.countdownView.getText().toString().startsWith("距离下一批优质单身到达还剩"));
        assertFalse(recommend.adapter.isLoadMoreEnable());
        // Moves the paused main looper five minutes ahead in virtual time, so the countdown ends
        // without a real wait. Load-more is enabled only then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("下一批优质单身已到达，上拉立即查看", recommend.countdownView.getText().toString());
        assertTrue(recommend.adapter.isLoadMoreEnable());
        recommend.footerView.performClick();
        started(BuyVipActivity.class);
        // HA4, HA5, FP5: verification comes first
        View strip = row(recommend.listView.getRecyclerView(), recommend.adapter, 1);
        strip.findViewById(R.id.bt_buy_vip).performClick();
        started(BuyVipActivity.class);
        strip.findViewById(R.id.tv_see_all).performClick();
        started(CertificationActivity.class);
        // iv_right opens the filter panel. For an uncertified user, its certification row shows a
        // dialog whose confirm button opens CertificationActivity.
        main.findViewById(R.id.iv_right).performClick();
        settle();
        click(R.id.view_rz_click);
        assertEquals("立即认证", text(R.id.bt_confirm));
        click(R.id.bt_confirm);
        started(CertificationActivity.class);
        click(R.id.iv_back);
        // Once the fee is paid, VIP is the gate
        pay(11, 2);
        MainActivity again = (MainActivity) login(phone);
        RecommendView list = page(again, RecommendView.class);
        waitFor(() -> position(list.adapter, woman) >= 0);
        assertEquals(View.INVISIBLE, list.tipView.getVisibility());
        row(list.listView.getRecyclerView(), list.adapter, 1).findViewById(R.id.tv_see_all).performClick();
        settle();
        // Now certified but not VIP, see-all asks for VIP. Cancelling the dialog starts nothing.
        assertEquals("您需要升级成为VIP会员，才能查看全部会员用户", text(R.id.tv_content));
        click(R.id.bt_cancle);
        again.findViewById(R.id.iv_right).performClick();
        settle();
        // The certification row is gone from the filter panel, and the VIP row's dialog confirm
        // opens BuyVipActivity.
        assertNull(inWindows(R.id.view_rz_click));
        click(R.id.view_vip_click);
        assertEquals("您需要成为VIP会员才能使用高级筛选功能", text(R.id.tv_content));
        click(R.id.bt_confirm);
        started(BuyVipActivity.class);
    }

    @Test
    public void aVerifiedVipSeesAllVipsAndFiltersPeople() {
        // The match lives in the viewer's city and pays order 1. The other user is in another city
        // and pays nothing, so she must be absent from both the member list and the filtered
        // results.
        String match = user(2, "浙江-杭州");
        pay(1, 1);
        String other = user(2, "江苏-南京");
        String phone = newPhone();
        user(phone, 1, "浙江-杭州");
        // The viewer pays both orders: type 2, as in the previous test, and then type 1.
        pay(11, 2);
        pay(1, 1);
        MainActivity main = (MainActivity) login(phone);
        RecommendView recommend = page(main, RecommendView.class);
        waitFor(() -> position(recommend.adapter, match) >= 0);
        assertNull(recommend.footerView);
        // HA5: a VIP avatar opens the profile
        RecyclerView vips = row(recommend.listView.getRecyclerView(), recommend.adapter, 1).findViewById(R.id.recyclerView);
        settle();
        vips.findViewHolderForAdapterPosition(0).itemView.performClick();
        started(UserInfoActivity.class);
        // HA4, UF1: all VIP members
        row(recommend.listView.getRecyclerView(), recommend.adapter, 1).findViewById(R.id.tv_see_all).performClick();
        UserFitterListActivity members = (UserFitterListActivity) openNext(main);
        assertEquals("会员列表", members.tvTitle.getText().toString());
        waitFor(() -> position(members.adapter, match) >= 0);
        assertEquals(-1, position(members.adapter, other));
        // FP1-FP3: pick, reset, pick again and search
        main.findViewById(R.id.iv_right).performClick();
        settle();
        assertNull(inWindows(R.id.view_vip_click));
        // Age wheel 2 shows 28-35. Reset brings the placeholder back, which proves it clears
        // picked values before the second pick.
        click(R.id.tv_age);
        choose(2);
        assertEquals("28-35", text(R.id.tv_age));
        click(R.id.tv_reset);
        assertEquals("请选择", text(R.id.tv_age));
        click(R.id.tv_age);
        choose(2);
        click(R.id.tv_work_city);
        // Province 5 with city 0 gives 浙江-杭州 in this picker, while the onboarding picker reached
        // the same place with province 4, so the two province lists differ by one.
        choose(5, 0);
        assertEquals("浙江-杭州", text(R.id.tv_work_city));
        click(R.id.bt_confirm);
        UserFitterListActivity found = (UserFitterListActivity) openNext(main);
        assertEquals("筛选", found.tvTitle.getText().toString());
        // The subtitle joins city and age with a bullet, in that order.
        assertEquals("浙江-杭州 • 28-35", found.tvFitter.getText().toString());
        waitFor(() -> position(found.adapter, match) >= 0);
        assertEquals(-1, position(found.adapter, other));
        // UF1: nobody matches
        click(R.id.tv_spouse_marriage_history);
        choose(3);
        click(R.id.bt_confirm);
        UserFitterListActivity none = (UserFitterListActivity) openNext(main);
        waitFor(() -> none.listView.emptyView.getParent() != null);
        assertEquals("暂无搜索结果", ((TextView) none.listView.emptyView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, none.adapter.getData().size());
    }

    @Test
    public void theSecondTabListsDivisionsAndADivisionItsMembers() {
        // The two women differ only in city, so the same-city division must list the near one and
        // not the far one.
        String near = user(2, "浙江-温州");
        String far = user(2, "江苏-南京");
        String phone = newPhone();
        user(phone, 1, "浙江-温州");
        MainActivity main = (MainActivity) login(phone);
        DivisionView divisions = page(main, DivisionView.class);
        // The division page is attached but empty until its tab is chosen, so it loads only when
        // selected.
        assertEquals(0, divisions.listView.getAdapter().getItemCount());
        SlidingTabLayout tabs = main.findViewById(R.id.top_tab_layout);
        tabs.getTitleView(1).performClick();
        // Selecting tab 1 loads five divisions and moves the pager. The selected title then has a
        // larger text size than the other.
        waitFor(() -> divisions.listView.getAdapter().getData().size() == 5);
        assertEquals(1, ((HomeFragment) main.fragments[0]).viewPager.getCurrentItem());
        assertTrue(tabs.getTitleView(1).getTextSize() > tabs.getTitleView(0).getTextSize());
        View tile = row(divisions.listView.getRecyclerView(), divisions.listView.getAdapter(), 0);
        assertEquals("同城", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        tile.performClick();
        DivisionUserListActivity members = (DivisionUserListActivity) openNext(main);
        // The division screen's intent_type joins 1 and the title with a comma.
        assertEquals("1,同城", members.getIntentType());
        assertEquals("同城", members.tvTitle.getText().toString());
        waitFor(() -> position(members.adapter, near) >= 0);
        assertEquals(-1, position(members.adapter, far));
    }
}
