/*
 * Robolectric tests for the swipe deck on MainActivity's second tab, for another user's profile in
 * UserInfoActivity, and for the payments that remove the deck's real-name (RZ) and VIP cards.
 * Other users are created directly through the API with person and as, which switch the shared
 * UserSession to that user. Each test therefore logs its own user in through the UI last, via
 * login or openDeck. cards() names user cards by nickname and other cards by item type, where "2"
 * is the RZ card and "3" the VIP card.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;
import app.http.api.ApiService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardsProfileJobsTest extends AppTestBase {
    /**
     * Set by openDeck, so every test that reads main or deck must open the deck first, either
     * directly or through passToTheEnd.
     */
    private MainActivity main;
    private RecyclerView deck;

    /** Decks list every user of the other sex, so each test starts with a backend of its own. */
    @Before
    public void freshBackend() throws Exception {
        // JUnit runs the superclass @Before first, so this replaces the server AppTestBase has
        // just ensured. The new port means the property and ServiceHolder must be set again.
        backend.stop();
        backend = new BackendServer().start(0);
        System.setProperty("api.base.url", backend.baseUrl());
        ServiceHolder.reset();
    }

    // ------------------------------------------------------------------ swipe cards

    @Test
    public void deckShowsTheOtherSexAndLikesPassesAndOpensProfiles() {
        // Every person call leaves UserSession holding that user, until openDeck logs "me" in
        // through the UI.
        String me = newPhone();
        person(me, 1, "我");
        person(newPhone(), 1, "他");
        String[] her = {newPhone(), newPhone(), newPhone(), newPhone()};
        for (int i = 0; i < 4; i++) person(her[i], 2, "她" + i);
        openDeck(me);
        // Most recently active first; the unpaid real-name fee adds the RZ card after the page.
        assertEquals("[她3, 她2, 她1, 她0, 2]", cards().toString());
        assertEquals("左滑跳过，右滑心动", ((TextView) guide().getChildAt(0)).getText().toString());
        // The auto-pass countdown shows nothing while the guide covers the deck.
        assertEquals("", countdown());
        closeGuide();
        assertNull(guide());

        // Only the start intent is checked; the profile itself is not opened.
        top().findViewById(R.id.iv_head).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Cleared so the wait below needs a new toast. The second reset is needed because the same
        // text would otherwise satisfy the next wait at once.
        ShadowToast.reset();
        // Trace from [她3, 她2, 她1, 她0, 2]: the heart button likes 她3, a right drag likes 她2, a left
        // drag passes 她1 and the cross passes 她0, leaving only the RZ card.
        top().findViewById(R.id.iv_like).performClick();
        waitFor(() -> "心动成功！对方已收到你的心动".equals(toast()));
        ShadowToast.reset();
        drag(300);
        waitFor(() -> "心动成功！对方已收到你的心动".equals(toast()));
        drag(-300);
        top().findViewById(R.id.iv_not_like).performClick();
        settle();
        assertEquals("[2]", cards().toString());
        // The RZ card's cancel button removes it without any payment, leaving the deck empty.
        top().findViewById(R.id.bt_cancle).performClick();
        settle();
        assertEquals(0, deck.getAdapter().getItemCount());

        // Each check logs in as that woman through the API, which is why openDeck must log "me" in
        // again below.
        assertEquals(1, heartbeatsReceived(her[3]));
        assertEquals(1, heartbeatsReceived(her[2]));
        assertEquals(0, heartbeatsReceived(her[1]));
        assertEquals(0, heartbeatsReceived(her[0]));
        openDeck(me); // the guide is for the first run only; liked users are not dealt again
        assertNull(guide());
        assertEquals("[她0, 她1, 2]", cards().toString()); // 她0 was asked last above
    }

    @Test
    public void autoPassCountsDownAndPausesWhileHiddenOrDragged() {
        String me = newPhone();
        person(me, 1, "我");
        String first = newPhone();
        person(first, 2, "她0");
        person(newPhone(), 2, "她1");
        openDeck(me);
        // Ten seconds pass under the guide and nothing is passed automatically.
        idle(10000);
        assertEquals("[她1, 她0, 2]", cards().toString()); // no countdown under the guide
        closeGuide();
        assertEquals("3s后自动PASS", countdown());
        idle(1000);
        assertEquals("2s后自动PASS", countdown());
        // Hiding the deck tab freezes the countdown at 2 s, and it resumes from 2 s when the tab
        // comes back.
        main.showTab(0);
        idle(10000);
        main.showTab(1);
        assertEquals("2s后自动PASS", countdown());
        // 1100 ms rather than 1000 makes sure a whole second has elapsed before the 2 becomes 1.
        idle(1100);
        assertEquals("1s后自动PASS", countdown());
        idle(1500);
        // 她1 was passed automatically, and the next card's countdown starts again from 3 s.
        assertEquals("[她0, 2]", cards().toString());
        idle(1000);
        assertEquals("3s后自动PASS", countdown());
        // A finger down plus a 20 px move holds the countdown for as long as the touch lasts, even
        // across ten seconds.
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 20);
        idle(10000);
        assertEquals("3s后自动PASS", countdown());
        touch(MotionEvent.ACTION_UP, 20); // too short: the card springs back and the countdown goes on
        idle(500);
        assertEquals("2s后自动PASS", countdown());
        idle(3000);
        assertEquals("[2]", cards().toString());
        idle(10000);
        assertEquals("[2]", cards().toString()); // the RZ card waits
        // An automatic pass is not a like, so 她0 receives no heartbeat.
        assertEquals(0, heartbeatsReceived(first));
    }

    @Test
    public void rzCardOpensCertificationAndLeavesOnceTheFeeIsPaid() {
        String me = newPhone();
        person(me, 1, "我");
        person(newPhone(), 2, "她");
        openDeck(me);
        closeGuide();
        // Passing the only woman leaves just the RZ card.
        top().findViewById(R.id.iv_not_like).performClick();
        settle();
        assertEquals("[2]", cards().toString());
        // Another payment (a VIP month) leaves the fee unpaid: the card stays.
        orderVipMonth();
        // main is the screen brought back to the top once the WeChat callback screen has finished.
        paid(main);
        waitFor(() -> UserSession.getInstance().isVip());
        assertEquals("[2]", cards().toString());

        // The RZ card's next button starts CertificationActivity.
        top().findViewById(R.id.bt_next).performClick();
        settle();
        CertificationActivity rz = (CertificationActivity) openNext(main);
        // The confirm button is pressed only after the screen has loaded vipItem.
        waitFor(() -> rz.vipItem != null);
        rz.btConfirm.performClick();
        // lastOrder still holds the VIP-month order id from paid(main), so a new id shows that
        // confirm created the fee order.
        waitFor(() -> !backend.lastOrderId().equals(lastOrder));
        paid(rz);
        // Once the fee is paid, the RZ card leaves the deck and the certification screen finishes.
        waitFor(() -> deck.getAdapter().getItemCount() == 0);
        assertTrue(rz.isFinishing());
    }

    @Test
    public void everyFifthPageEndsWithAVipCardThatOpensBuyVipAndTimesOut() {
        // All 31 women are passed, and the deck then stops on the VIP card.
        assertEquals(31, passToTheEnd(false));
        assertEquals("[3]", cards().toString()); // page 5
        TextView left = top().findViewById(R.id.tv_countdown);
        // The card's five-minute timer has already lost a few seconds to settles, for example
        // "04:58".
        assertTrue(left.getText().toString(), left.getText().toString().matches("04:5\\d"));
        top().findViewById(R.id.bt_next).performClick();
        assertEquals(BuyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 290 s of looper time brings the timer under ten seconds; the next 10 s remove the card.
        idle(290000);
        assertTrue(left.getText().toString().matches("00:0\\d"));
        idle(10000); // five minutes are up
        assertEquals(0, deck.getAdapter().getItemCount());
    }

    @Test
    public void vipsGetNoVipCard() {
        // A VIP also passes all 31 women, but the deck then ends empty instead of on card "3".
        assertEquals(31, passToTheEnd(true));
        assertEquals(0, deck.getAdapter().getItemCount());
    }

    @Test
    public void vipCardLeavesOnceVipIsBought() {
        passToTheEnd(false);
        top().findViewById(R.id.bt_next).performClick();
        BuyVipActivity buy = (BuyVipActivity) openNext(main);
        waitFor(() -> buy.adapter.getData().size() > 0);
        String before = backend.lastOrderId();
        // Tapping the list entry at position 1 must create an order, which the change in the last
        // order id shows.
        buy.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !Objects.equals(before, backend.lastOrderId()));
        paid(buy);
        waitFor(() -> deck.getAdapter().getItemCount() == 0);
        assertTrue(UserSession.getInstance().isVip());
    }

    // ------------------------------------------------------------------ another user's profile

    @Test
    public void profileShowsHerDetailsAlbumAndPostsAndWarnsWhileSheIsUnverified() {
        String me = newPhone(), her = newPhone(), verified = newPhone();
        // While she is the session user, the calls below fill her profile: extra fields, two
        // photos joined by ";" and one post.
        int uid = person(her, 2, "小美");
        Map<String, String> more = new HashMap<>();
        more.put("autograph", "愿得一人心");
        more.put("pers_label", "阳光,幽默");
        more.put("zo_age", "28-35");
        more.put("zo_height", "175-250");
        more.put("zo_work_area", "浙江-杭州");
        ApiService api = ServiceHolder.get();
        api.updateUserInfo(more).blockingFirst();
        api.addPhotos(backend.baseUrl() + "/upload/a.jpg;" + backend.baseUrl() + "/upload/b.jpg").blockingFirst();
        api.publishDynamic("周末去爬山", "").blockingFirst();
        // 小丽 becomes the session user, pays the fee order from the type "2" list (the real-name
        // fee, as in passToTheEnd) and has her real-name review approved.
        int other = person(verified, 2, "小丽");
        api.createOrder(api.getVipList("2").blockingFirst().getData().getVip_list().getId() + "", "wxpay", 2).blockingFirst();
        assertTrue(backend.markPaid(backend.lastOrderId()));
        ServiceHolder.get().submitRealNameAuth("1", "f.jpg", "b.jpg", "h.jpg", "王丽", "330102199001011234").blockingFirst();
        assertTrue(backend.review(other, "rz_sf", true));
        // Her own account and login come last, so the profiles below are seen by "me".
        person(me, 1, "我");
        login(me);

        UserInfoActivity ui = profile(uid);
        assertEquals("小美", ui.tvNickname.getText().toString());
        assertEquals("ID:" + uid, ui.tvUid.getText().toString());
        // The age 28 comes from person's basic info.
        assertEquals("28/", ui.tvAge.getText().toString());
        assertEquals("浙江-杭州", ui.tvCity.getText().toString());
        assertEquals("期望一年内结婚", ui.tvMarryTime.getText().toString());
        assertEquals("愿得一人心", ui.tvLoveDeclaration.getText().toString());
        assertEquals("[阳光, 幽默]", tags(ui.tflLabel));
        assertEquals("[28-35岁, 175-250cm, 工作生活在：浙江-杭州, 不限]", tags(ui.tflZoLabel));
        assertEquals("1/3", ui.tvImgNum.getText().toString()); // two photos, then the avatar
        assertEquals("Ta的动态（1）", ui.tvDynamicNum.getText().toString());
        assertEquals(View.VISIBLE, ui.tvRzTip.getVisibility());
        assertTrue(ui.tvRzTip.getText().toString().startsWith("对方未通过实名认证"));
        // Tapping the warning hides it as INVISIBLE, so its space in the layout is kept.
        ui.tvRzTip.performClick();
        settle();
        assertEquals(View.INVISIBLE, ui.tvRzTip.getVisibility());

        // The first album item opens the image preview screen.
        ui.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.previewlibrary.GPreviewActivity", next(ui).getComponent().getClassName());
        ui.btDynamicList.performClick();
        settle();
        // The post-list screen receives "uid,nickname" as its intent_type.
        assertEquals(uid + ",小美", next(ui).getStringExtra("intent_type"));
        ui.btChat.performClick();
        settle();
        Intent chat = next(ui);
        assertEquals("com.galvimex.project.ui.message.ChatActivity", chat.getComponent().getClassName());
        assertEquals("" + uid, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        ShadowToast.reset();
        ui.tvOnline.performClick(); // asks whether she is online; the answer is not shown
        settle();
        assertNull(toast());

        // A verified user's profile has no warning at all, GONE instead of INVISIBLE.
        assertEquals(View.GONE, profile(other).tvRzTip.getVisibility());
    }

    @Test
    public void heartAndOnlineReminderToggleAndReachHer() {
        String me = newPhone(), her = newPhone();
        int uid = person(her, 2, "小美");
        person(me, 1, "我");
        login(me);
        UserInfoActivity ui = profile(uid);
        assertEquals("心动", ui.btLike.getText().toString());
        ui.btLike.performClick();
        // The button text changes only after the server replies, so the wait is on the text and
        // the toast is read afterwards.
        waitFor(() -> "已心动".equals(ui.btLike.getText().toString()));
        assertEquals("心动成功！对方已收到你的心动", toast());
        ui.ivSubscribe.performClick();
        waitFor(() -> "订阅上线提醒成功".equals(toast()));
        // Read as "me", since the session still holds this user.
        assertEquals(1, ServiceHolder.get().getUserDetail("" + uid).blockingFirst().getData().getUser_info().getIs_subscribe());
        // This check switches the session to her, which is why "me" logs in again before the
        // second profile.
        assertEquals(1, heartbeatsReceived(her));
        login(me);
        UserInfoActivity again = profile(uid);
        assertEquals("已心动", again.btLike.getText().toString());
        again.btLike.performClick();
        waitFor(() -> "心动".equals(again.btLike.getText().toString()));
        assertEquals("取消心动成功", toast());
        settle();
        // The reminder set through ivSubscribe is cancelled through tvSubscribe.
        again.tvSubscribe.performClick();
        waitFor(() -> "取消上线提醒成功".equals(toast()));
        // Cancelling the like also takes it out of her heartbeat list.
        assertEquals(0, heartbeatsReceived(her));
    }

    @Test
    public void menuReportsAndBlocksAfterWhichSheCannotBeLiked() {
        String me = newPhone();
        int uid = person(newPhone(), 2, "小美");
        person(me, 1, "我");
        login(me);
        UserInfoActivity ui = profile(uid);
        ui.ivMenu.performClick();
        settle();
        // The menu is a popup in its own window, so it is found through inWindows and not through
        // ui.
        TextView report = inWindows(R.id.bt_delete);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        settle();
        Intent reportScreen = next(ui);
        assertEquals("com.galvimex.project.ui.dynamic.ReportActivity", reportScreen.getComponent().getClassName());
        assertEquals(uid + "", reportScreen.getStringExtra("intent_type"));
        // Choosing report also closes the menu.
        assertNull(inWindows(R.id.bt_delete));
        ui.ivMenu.performClick();
        settle();
        // Cancel closes the menu without blocking anyone.
        inWindows(R.id.bt_cancle).performClick();
        settle();
        assertNull(inWindows(R.id.bt_add_black));
        ui.ivMenu.performClick();
        settle();
        TextView block = inWindows(R.id.bt_add_black);
        assertEquals("拉黑", block.getText().toString());
        block.performClick();
        waitFor(() -> "屏蔽成功".equals(toast()));
        ui.btLike.performClick();
        // A like for a blocked user is refused with a toast, and the button keeps its text.
        waitFor(() -> "你已将对方拉黑".equals(toast()));
        assertEquals("心动", ui.btLike.getText().toString());
        // She was the only woman, so an empty recommendation list shows that blocked users leave
        // it.
        assertEquals(0, ServiceHolder.get().getRecommendUsers(1, 10).blockingFirst().getData().getUserinfo().size());
    }

    @Test
    public void exchangeWeChatAsksForOwnIdFirstThenSendsTheRequest() {
        String me = newPhone(), her = newPhone();
        int uid = person(her, 2, "小美");
        int myUid = person(me, 1, "我");
        login(me);
        UserInfoActivity ui = profile(uid);
        assertEquals(View.VISIBLE, ui.ivExchangeWechat.getVisibility());
        ui.ivExchangeWechat.performClick();
        waitFor(() -> inWindows(R.id.editText) != null); // -1014: no WeChat id on file yet
        inWindows(R.id.iv_close).performClick();
        settle();
        assertNull(inWindows(R.id.editText));
        ui.ivExchangeWechat.performClick();
        waitFor(() -> inWindows(R.id.editText) != null);
        EditText id = inWindows(R.id.editText);
        // Only spaces count as empty, so nothing is sent and the dialog stays open.
        id.setText("   ");
        inWindows(R.id.bt_confirm).performClick();
        settle();
        assertEquals(id, inWindows(R.id.editText)); // nothing sent, still open
        // The spaces around the id are trimmed before saving, as the stored "wx_me_01" below
        // shows.
        id.setText(" wx_me_01 ");
        ShadowToast.reset();
        inWindows(R.id.bt_confirm).performClick();
        waitFor(() -> "交换微信申请已发送给对方，对方同意后，您可以在消息中心查看".equals(toast()));
        assertNull(inWindows(R.id.editText));
        assertEquals("wx_me_01", ServiceHolder.get().getUserDetail(null).blockingFirst().getData().getUser_info().getWx_no());
        // Switches the session to her, to read the requests she has received.
        as(her);
        List<MiniUserListBean.DataBean> asked = ServiceHolder.get().getExchangeWeChatList(1, 2).blockingFirst().getData().getData();
        assertEquals(1, asked.size());
        assertEquals(myUid, asked.get(0).getUid());
    }

    @Test
    public void reviewModeHidesTheWeChatExchange() {
        // Only the configuration fetch sees review mode. The session status 1 it leaves behind is
        // what later hides the exchange.
        backend.reviewMode = 1;
        try {
            open(SplashActivity.class, ""); // asks the server's configuration
            waitFor(() -> UserSession.getInstance().getStatus() == 1);
        } finally {
            backend.reviewMode = 0;
        }
        String me = newPhone();
        int uid = person(newPhone(), 2, "小美");
        person(me, 1, "我");
        login(me);
        UserInfoActivity ui = profile(uid);
        assertEquals(View.INVISIBLE, ui.ivExchangeWechat.getVisibility());
        assertEquals(View.INVISIBLE, ui.tvExchangeWechat.getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a profile as the callers do (intent_type = uid) and waits for it to load. */
    private UserInfoActivity profile(int uid) {
        UserInfoActivity ui = open(UserInfoActivity.class, "" + uid);
        // userInfo is set only once the profile reply has been handled.
        waitFor(() -> ui.userInfo != null);
        return ui;
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static String tags(TagFlowLayout layout) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < layout.getAdapter().getCount(); i++) l.add(layout.getAdapter().getItem(i));
        return l.toString();
    }

    /**
     * A man who paid the real-name fee (vip: and a VIP month) passes every card of a deck of 31
     * women, most recently active first, page by page, up to a card that is not a user's.
     */
    private int passToTheEnd(boolean vip) {
        String me = newPhone();
        person(me, 1, "我");
        ApiService api = ServiceHolder.get();
        // The fee is paid for "me", so no RZ card enters this deck.
        api.createOrder(api.getVipList("2").blockingFirst().getData().getVip_list().getId() + "", "wxpay", 2).blockingFirst();
        assertTrue(backend.markPaid(backend.lastOrderId()));
        if (vip) {
            orderVipMonth();
            assertTrue(backend.markPaid(backend.lastOrderId()));
        }
        // The women are created after "me", and openDeck then logs "me" back in through the UI.
        for (int i = 0; i < 31; i++) person(newPhone(), 2, "她" + i);
        openDeck(me);
        closeGuide();
        List<String> passed = new ArrayList<>();
        while (deck.getAdapter().getItemCount() > 0 && !cards().get(0).equals("3")) {
            int before = deck.getAdapter().getItemCount();
            passed.add(cards().get(0));
            top().findViewById(R.id.iv_not_like).performClick();
            settle();
            // Five cards left: the next page is asked for; it brings users, or the VIP card on page 5.
            if (before == 6 && (passed.size() + 5 < 31 || !vip && !cards().contains("3"))) {
                waitFor(() -> deck.getAdapter().getItemCount() != 5);
            }
        }
        // 她30 was created last and so comes first, down to 她0.
        for (int i = 0; i < 31; i++) assertEquals("她" + (30 - i), passed.get(i));
        return passed.size();
    }

    /**
     * Set by paid, so a test can tell a new order from the last one paid.
     */
    private String lastOrder;

    private static void orderVipMonth() {
        ApiService api = ServiceHolder.get();
        // Creates, but does not pay, an order for the first entry of the default list, with type
        // 1.
        api.createOrder(api.getVipList(null).blockingFirst().getData().getVip_list().get(0).getId() + "", "wxpay", 1).blockingFirst();
    }

    /** WeChat reports the last order paid, once the payment provider has confirmed it. */
    private void paid(Activity payingScreen) {
        lastOrder = backend.lastOrderId();
        // markPaid returns true only when the backend knew the order id.
        assertTrue(backend.markPaid(lastOrder));
        weChatPaid();
        // Brings the paying screen back to the top, as closing WeChat's screen would in the app.
        resume(payingScreen);
    }

    /** Logs a user in through the API (as another phone would) and fills the basic info; returns the uid. */
    private static int person(String phone, int sex, String nickname) {
        int uid = as(phone);
        Map<String, String> info = new HashMap<>();
        info.put("sex", "" + sex);
        info.put("age", "28");
        info.put("city", "浙江-杭州");
        info.put("mar_time", "一年内");
        info.put("nickname", nickname);
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        return uid;
    }

    private static int as(String phone) {
        ApiService api = ServiceHolder.get();
        // The code is read back from the backend rather than from a text message.
        api.sendSmsCode(phone, "", "").blockingFirst();
        LoginBean bean = api.loginByPhone(phone, backend.lastCode(phone), "").blockingFirst().getData();
        UserSession.getInstance().saveLogin(bean);
        // The uid comes back as a string and is parsed, so a non-numeric uid would throw here.
        return Integer.parseInt(bean.getUid());
    }

    /**
     * Logs in as that user, leaving the session switched, and counts the entries in the first page
     * of their heartbeat list.
     */
    private static int heartbeatsReceived(String phone) {
        as(phone);
        return ServiceHolder.get().getHeartbeatList(1, 2).blockingFirst().getData().getData().size();
    }

    private void openDeck(String phone) {
        main = (MainActivity) login(phone);
        main.showTab(1);
        deck = main.fragments[1].getView().findViewById(R.id.recyclerView);
        // Waits for the first page of cards, since the deck loads asynchronously.
        waitFor(() -> deck.getAdapter().getItemCount() > 0);
    }

    /** Nicknames of the user cards, item types of the others. */
    private List<String> cards() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < deck.getAdapter().getItemCount(); i++) {
            MultiItemBean b = (MultiItemBean) ((BaseQuickAdapter<?, ?>) deck.getAdapter()).getItem(i);
            // Item type 1 is a user card and yields the nickname; any other card yields its type
            // as text.
            l.add(b.getItemType() == 1 ? ((UserinfoBean) b.getData()).getNickname() : "" + b.getItemType());
        }
        return l;
    }

    private View top() {
        // Layout position 0 is the card on top; this is null when no card is laid out.
        return deck.findViewHolderForLayoutPosition(0).itemView;
    }

    private String countdown() {
        return ((TextView) main.fragments[1].getView().findViewById(R.id.tv_countdown)).getText().toString();
    }

    private ViewGroup guide() {
        // The guide is the second child of the decor view. ViewGroup.getChildAt returns null past
        // the last child, which is what lets assertNull(guide()) pass once it is gone.
        return (ViewGroup) ((ViewGroup) main.getWindow().getDecorView()).getChildAt(1);
    }

    private void closeGuide() {
        guide().performClick();
        settle();
        // Dismissing the guide is saved in the session, so the next deck opens without it.
        assertTrue(UserSession.getInstance().isGuided());
    }

    private void touch(int action, float dx) {
        View card = top();
        int[] loc = new int[2];
        card.getLocationOnScreen(loc);
        // Every event lands on the card's centre on screen, moved dx pixels sideways.
        float x = loc[0] + card.getWidth() / 2f, y = loc[1] + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + dx, y, 0));
    }

    /** A finger drags the top card sideways by dx and lets go. */
    private void drag(float dx) {
        touch(MotionEvent.ACTION_DOWN, 0);
        // Five even steps: for dx 300 the moves go to 60, 120, 180, 240 and 300.
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, dx * i / 5);
        touch(MotionEvent.ACTION_UP, dx);
        settle();
    }

    private static void idle(long ms) {
        // Only the fake main-looper clock moves and no real time passes, so timers run while
        // network replies get no chance to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
