package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.view.View;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.ui.HomeFragment;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.WebViewActivity;
import com.galvimex.project.ui.home.RecommendView;
import com.galvimex.project.ui.home.UserFitterListActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.ui.message.ChatActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.login.SelectInfoActivity;
import com.galvimex.project.ui.login.SelectInfoView;
import com.galvimex.project.ui.login.WriteBasicInfoActivity;
import com.galvimex.project.ui.stroll.StrollChooseSexActivity;
import com.galvimex.project.ui.stroll.StrollHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    @After
    public void noLocation() {
        for (String k : new String[]{"amap.latitude", "amap.longitude", "amap.province", "amap.city"}) {
            System.clearProperty(k);
        }
    }

    @After
    public void noBanners() {
        backend.banners.clear();
    }

    /** Another onboarded user, made by logging in; returns the uid. */
    private String user(int sex, String city) {
        return user(newPhone(), sex, city);
    }

    private String user(String phone, int sex, String city) {
        login(phone);
        Map<String, String> info = new HashMap<>();
        info.put("sex", "" + sex);
        info.put("age", "30");
        info.put("city", city);
        info.put("mar_time", "一年内");
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        return UserSession.getInstance().getUid2();
    }

    /** The user logged in now pays an order of this price id, confirmed by the payment provider. */
    private static void pay(int priceId, int type) {
        ServiceHolder.get().createOrder("" + priceId, "wxpay", type).blockingFirst();
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    private static Map<String, Object> banner(int type, String url) {
        Map<String, Object> b = new HashMap<>();
        b.put("type", type);
        b.put("url", url);
        b.put("img_url", "");
        return b;
    }

    private static <V> V page(MainActivity main, Class<V> cls) {
        ViewPager pager = ((HomeFragment) main.fragments[0]).viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (cls.isInstance(pager.getChildAt(i))) {
                return cls.cast(pager.getChildAt(i));
            }
        }
        return null;
    }

    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pick(OptionsPickerView<?> picker, int a, int b) {
        picker.setSelectOptions(a, b);
        picker.getDialogContainerLayout().findViewWithTag("submit").performClick();
        settle();
    }

    /** Confirms the picker dialog shown last with these wheel positions. */
    private static void choose(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        root.findViewWithTag("submit").performClick();
        settle();
    }

    private static <V> void collect(View view, Class<V> cls, List<V> into) {
        if (cls.isInstance(view)) {
            into.add(cls.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, into);
            }
        }
    }

    private static String text(int id) {
        return ((TextView) inWindows(id)).getText().toString();
    }

    private static int position(BaseQuickAdapter<?, ?> adapter, String uid) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof MultiItemBean && ((MultiItemBean) item).getData() instanceof UserinfoBean
                    && uid.equals("" + ((UserinfoBean) ((MultiItemBean) item).getData()).getUid())) {
                return i;
            }
        }
        return -1;
    }

    private static View row(RecyclerView rv, BaseQuickAdapter<?, ?> adapter, int position) {
        rv.scrollToPosition(position + adapter.getHeaderLayoutCount());
        settle();
        return rv.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
    }

    @Test
    public void guestPicksASexSeesOnePageAndEverythingElseAsksForLogin() {
        String woman = user(2, "浙江-杭州");
        String man = user(1, "浙江-杭州");
        UserSession.getInstance().clearSession();
        StrollChooseSexActivity choose = open(StrollChooseSexActivity.class, "");
        choose.ivFemale.performClick();
        assertTrue(choose.isFinishing());
        StrollHomeActivity home = (StrollHomeActivity) openNext(choose);
        assertEquals("2", home.sex);
        TextView ok = inWindows(R.id.bt_confirm);
        assertEquals("知道了", ok.getText().toString());
        ok.performClick();
        settle();
        BaseQuickAdapter<?, ?> adapter = home.listView.getAdapter();
        waitFor(() -> position(adapter, woman) >= 0);
        assertEquals(-1, position(adapter, man));
        row(home.listView.getRecyclerView(), adapter, position(adapter, woman)).performClick();
        assertEquals(LoginActivity.class.getName(), next(home));
        home.tab.getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), next(home));
        assertEquals(0, home.tab.getCurrentTab());
        home.listView.onLoadMoreRequested();
        settle();
        TextView more = inWindows(R.id.bt_confirm);
        assertEquals("我要脱单", more.getText().toString());
        assertEquals("更多优质单身，请登录查看", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        more.performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), next(home));
        EventBus.getDefault().post(new MessageEvent("FINISH_SPLASH"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newUserFillsBasicInfoWithTheLocatedCityThenAnswersPartnerQuestions() {
        System.setProperty("amap.latitude", "30.27");
        System.setProperty("amap.longitude", "120.15");
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        assertEquals("浙江-杭州", basic.tvCity.getText().toString());
        basic.tvGender.performClick();
        pick(basic.genderPicker, 1, 0);
        assertEquals("性别填写后不可更改,确认您的性别为“女”吗", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        ((TextView) inWindows(R.id.bt_confirm)).performClick();
        settle();
        assertEquals("女", basic.tvGender.getText().toString());
        basic.tvAge.performClick();
        pick(basic.agePicker, 10, 0);
        basic.btSubmit.performClick();
        waitFor(basic::isFinishing);
        SelectInfoActivity select = (SelectInfoActivity) openNext(basic);
        assertEquals("2", select.getIntentType());
        String[] answers = {"28-35", "同城", "偏瘦", "外企", "本科", "从未结婚"};
        for (String answer : answers) {
            SelectInfoView view = (SelectInfoView) ((android.view.ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
            assertFalse(view.confirmButton.isEnabled());
            for (com.galvimex.project.widet.ImageSelectView option : view.optionViews) {
                if (option.getText().equals(answer)) {
                    option.performClick();
                }
            }
            view.confirmButton.performClick();
        }
        waitFor(select::isFinishing);
        assertEquals(MainActivity.class.getName(), next(select));
        UserinfoDetailBean.UserInfoBean me = ServiceHolder.get().getUserInfoDetail(null).blockingFirst().getData().getUser_info();
        assertEquals(2, me.getSex());
        assertEquals(28, me.getAge());
        assertEquals("浙江-杭州", me.getCity());
        assertEquals("120.15", me.getLongitude());
        assertEquals("28-35", me.getZo_age());
        assertEquals("浙江-杭州", me.getZo_work_area());
        assertEquals(3, me.getZo_shape());
        assertEquals("本科", me.getZo_education());
        assertEquals(1, me.getZo_mar_history());
    }

    @Test
    public void withoutALocationTheCityIsPickedAndAnIncompleteFormIsRefused() {
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        assertEquals("请选择", basic.tvCity.getText().toString());
        basic.tvGender.performClick();
        pick(basic.genderPicker, 0, 0);
        ((TextView) inWindows(R.id.bt_confirm)).performClick();
        basic.tvAge.performClick();
        pick(basic.agePicker, 12, 0);
        basic.btSubmit.performClick();
        assertEquals("请填写完整", toast());
        basic.tvCity.performClick();
        pick(basic.cityPicker, 4, 2);
        assertEquals("浙江-宁波", basic.tvCity.getText().toString());
        basic.btSubmit.performClick();
        assertEquals("请填写完整", toast());
        basic.tvMarriageTime.performClick();
        pick(basic.marriageTimePicker, 2, 0);
        basic.btSubmit.performClick();
        waitFor(basic::isFinishing);
        assertEquals("1", shadowOf(basic).getNextStartedActivity().getStringExtra("intent_type"));
        UserinfoDetailBean.UserInfoBean me = ServiceHolder.get().getUserInfoDetail(null).blockingFirst().getData().getUser_info();
        assertEquals(1, me.getSex());
        assertEquals("浙江-宁波", me.getCity());
        assertEquals("两年内", me.getMar_time());
        assertEquals("", me.getLongitude());
    }

    @Test
    public void leavingBasicInfoLogsOut() {
        WriteBasicInfoActivity basic = (WriteBasicInfoActivity) login(newPhone());
        basic.ivBack.performClick();
        settle();
        TextView giveUp = inWindows(R.id.bt_cancle);
        assertEquals("狠心放弃", giveUp.getText().toString());
        giveUp.performClick();
        waitFor(basic::isFinishing);
        assertEquals(SplashActivity.class.getName(), next(basic));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void homeListsTheOtherSexWithBannersAndVipStripAndLikesReachTheServer() {
        String woman = user(2, "浙江-杭州");
        pay(1, 1);
        String man = user(1, "浙江-杭州");
        String phone = newPhone();
        user(phone, 1, "浙江-杭州");
        backend.banners.add(banner(1, backend.baseUrl() + "/admin1/agreement"));
        backend.banners.add(banner(2, "vip"));
        MainActivity main = (MainActivity) login(phone);
        // BP1: the ad popup from getAdvert
        waitFor(() -> inWindows(R.id.banner) != null);
        ViewGroup pager = (ViewGroup) ((ViewGroup) inWindows(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(" ," + backend.baseUrl() + "/admin1/agreement", web.getStringExtra("intent_type"));
        ((View) inWindows(R.id.iv_close)).performClick();
        settle();
        assertEquals(null, inWindows(R.id.banner));
        // RV1, RV3: banner header, then the women, the VIP strip after the first one
        RecommendView recommend = page(main, RecommendView.class);
        BaseQuickAdapter<?, ?> adapter = recommend.adapter;
        waitFor(() -> position(adapter, woman) >= 0);
        assertEquals(-1, position(adapter, man));
        assertEquals(2, recommend.bannerAdapter.getData().size());
        assertEquals(2, ((MultiItemBean) adapter.getData().get(1)).getItemType());
        row(recommend.recyclerView, recommend.bannerAdapter, 1).performClick();
        assertEquals(BuyVipActivity.class.getName(), next(main));
        // HA1, HA2: a card opens the profile; its chat button the chat
        int at = position(adapter, woman);
        RecyclerView list = recommend.listView.getRecyclerView();
        row(list, adapter, at).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(woman, profile.getStringExtra("intent_type"));
        row(list, adapter, at).findViewById(R.id.iv_chat).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), next(main));
        // HA3, RV5: the like toggles on the server, and a reload shows it
        row(list, adapter, at).findViewById(R.id.iv_like).performClick();
        waitFor(() -> "心动成功！对方已收到你的心动".equals(toast()));
        recommend.adapter.setNewData(null);
        EventBus.getDefault().post(new MessageEvent("REFRESH_HOME_LIST"));
        waitFor(() -> position(adapter, woman) >= 0);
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
        assertEquals(CertificationActivity.class.getName(), next(main));
        assertEquals(View.INVISIBLE, recommend.tipView.getVisibility());
        // RV2: the next batch arrives after five minutes; the footer sells VIP
        assertTrue(recommend.countdownView.getText().toString().startsWith("距离下一批优质单身到达还剩"));
        assertFalse(recommend.adapter.isLoadMoreEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("下一批优质单身已到达，上拉立即查看", recommend.countdownView.getText().toString());
        assertTrue(recommend.adapter.isLoadMoreEnable());
        recommend.footerView.performClick();
        assertEquals(BuyVipActivity.class.getName(), next(main));
        // HA4, HA5, FP5: verification comes first
        View strip = row(recommend.listView.getRecyclerView(), recommend.adapter, 1);
        strip.findViewById(R.id.bt_buy_vip).performClick();
        assertEquals(BuyVipActivity.class.getName(), next(main));
        strip.findViewById(R.id.tv_see_all).performClick();
        assertEquals(CertificationActivity.class.getName(), next(main));
        main.findViewById(R.id.iv_right).performClick();
        settle();
        ((View) inWindows(R.id.view_rz_click)).performClick();
        settle();
        assertEquals("立即认证", text(R.id.bt_confirm));
        ((View) inWindows(R.id.bt_confirm)).performClick();
        assertEquals(CertificationActivity.class.getName(), next(main));
        ((View) inWindows(R.id.iv_back)).performClick();
        settle();
        // Once the fee is paid, VIP is the gate
        pay(11, 2);
        MainActivity again = (MainActivity) login(phone);
        RecommendView list = page(again, RecommendView.class);
        waitFor(() -> position(list.adapter, woman) >= 0);
        assertEquals(View.INVISIBLE, list.tipView.getVisibility());
        row(list.listView.getRecyclerView(), list.adapter, 1).findViewById(R.id.tv_see_all).performClick();
        settle();
        assertEquals("您需要升级成为VIP会员，才能查看全部会员用户", text(R.id.tv_content));
        ((View) inWindows(R.id.bt_cancle)).performClick();
        settle();
        again.findViewById(R.id.iv_right).performClick();
        settle();
        assertNull(inWindows(R.id.view_rz_click));
        ((View) inWindows(R.id.view_vip_click)).performClick();
        settle();
        assertEquals("您需要成为VIP会员才能使用高级筛选功能", text(R.id.tv_content));
        ((View) inWindows(R.id.bt_confirm)).performClick();
        assertEquals(BuyVipActivity.class.getName(), next(again));
    }

    @Test
    public void aVerifiedVipSeesAllVipsAndFiltersPeople() {
        String match = user(2, "浙江-杭州");
        pay(1, 1);
        String other = user(2, "江苏-南京");
        String phone = newPhone();
        user(phone, 1, "浙江-杭州");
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
        assertEquals(UserInfoActivity.class.getName(), next(main));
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
        ((View) inWindows(R.id.tv_age)).performClick();
        choose(2);
        assertEquals("28-35", text(R.id.tv_age));
        ((View) inWindows(R.id.tv_reset)).performClick();
        assertEquals("请选择", text(R.id.tv_age));
        ((View) inWindows(R.id.tv_age)).performClick();
        choose(2);
        ((View) inWindows(R.id.tv_work_city)).performClick();
        choose(5, 0);
        assertEquals("浙江-杭州", text(R.id.tv_work_city));
        ((View) inWindows(R.id.bt_confirm)).performClick();
        UserFitterListActivity found = (UserFitterListActivity) openNext(main);
        assertEquals("筛选", found.tvTitle.getText().toString());
        assertEquals("浙江-杭州 • 28-35", found.tvFitter.getText().toString());
        waitFor(() -> position(found.adapter, match) >= 0);
        assertEquals(-1, position(found.adapter, other));
        // UF1: nobody matches
        ((View) inWindows(R.id.tv_spouse_marriage_history)).performClick();
        choose(3);
        ((View) inWindows(R.id.bt_confirm)).performClick();
        UserFitterListActivity none = (UserFitterListActivity) openNext(main);
        waitFor(() -> none.listView.emptyView.getParent() != null);
        assertEquals("暂无搜索结果", ((TextView) none.listView.emptyView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, none.adapter.getData().size());
    }
}
