/*
 * Exercises the me tab and the screens it opens, end to end under Robolectric. Each test makes or
 * logs in a user, shows main tab 4 and waits for its profile to load. It then taps views and
 * checks which screen starts, what reaches the backend and what the tab shows after a reload.
 * Helpers join a started class name with its intent_type extra into one string, answer pickers by
 * returning file URIs as ClipData, write small JPEGs to pick, and choose items in picker dialogs
 * by their shown text. refresh relies on the tab loading a new userInfo object each time it is
 * shown again.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.PhotoListBean;
import com.galvimex.project.ui.MyFragment;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.WebViewActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.WriteBasicInfoActivity;
import com.galvimex.project.ui.message.MiniUserListActivity;
import com.galvimex.project.ui.mine.AboutUsActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.mine.FeedbackActivity;
import com.galvimex.project.ui.mine.LabelListActivity;
import com.galvimex.project.ui.mine.MyPhotoActivity;
import com.galvimex.project.ui.mine.RzCenterActivity;
import com.galvimex.project.ui.mine.SetActivity;
import com.galvimex.project.ui.mine.ShieldListActivity;
import com.galvimex.project.ui.mine.UserItemAdapter;
import com.galvimex.project.ui.mine.WriteAllInfoActivity;
import com.galvimex.project.ui.mine.WriteLoveMsgActivity;
import com.galvimex.project.ui.mine.WriteMustInfoActivity;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestBase {

    @Test
    public void meTabShowsTheProfileAndOpensItsScreens() {
        // a is the phone and uid its account. A second user is made and left logged in, so the
        // beckon and profile fetch come from her toward uid, and the tab later shows 1 heart and 1
        // visitor.
        String a = newPhone(), uid = user(a, 1);
        user(newPhone(), 2);
        ServiceHolder.get().beckon(Integer.parseInt(uid), 1).blockingFirst();
        ServiceHolder.get().getUserDetail(uid).blockingFirst();
        MainActivity main = me(a);
        MyFragment my = my(main);
        // The nickname defaults to 用户 followed by the uid.
        assertEquals("用户" + uid + "|ID:" + uid + "|1|1|你还未成为会员，立即前往 >>", str(my.tvNickname) + "|" + str(my.tvIdNum)
                + "|" + str(my.tvHeartNum) + "|" + str(my.tvVisitorNum) + "|" + str(my.tvBuyVip));
        assertEquals("现居浙江-杭州", text(my.selfInfoView.selfInfoCity));
        assertEquals(uid, UserSession.getInstance().getUserInfo().getUid() + "");
        // Every listed view must open the same screen with the same intent_type, and each tap
        // consumes one recorded start.
        opens(main, WriteAllInfoActivity.class, "", my.ivHead, my.tvNickname, my.tvIdNum, my.btEdit, my.btAboutMe, my.ivVip);
        opens(main, SetActivity.class, "", my.ivSet);
        opens(main, BuyVipActivity.class, "", my.tvBuyVip);
        // Hearts and visitors share one list screen and differ only by intent_type.
        opens(main, MiniUserListActivity.class, "心动", my.tvHeartNum);
        opens(main, MiniUserListActivity.class, "访客", my.tvVisitorNum);
        opens(main, WriteLoveMsgActivity.class, "", my.btLoveStandard);
        opens(main, LabelListActivity.class, "", my.btLabel);
        opens(main, MyPhotoActivity.class, "", my.btPhoto, my.rvPhoto);
    }

    @Test
    public void certificationRowsAskForThePaidCheckUntilItIsPaid() {
        MainActivity main = me(newPhone());
        MyFragment my = my(main);
        click(my.btRzInfo);
        CertificationActivity fee = (CertificationActivity) openNext(main);
        // Waits until the fee item has loaded before tapping pay.
        waitFor(() -> fee.vipItem != null);
        // Remembers the last order id, so the wait can tell when the tap has created a new order.
        String old = backend.lastOrderId();
        click(fee.btConfirm);
        waitFor(() -> backend.lastOrderId() != null && !backend.lastOrderId().equals(old));
        assertTrue(backend.markPaid(backend.lastOrderId()));
        // After the fee is paid and the tab reloads, the identity row opens RzCenterActivity
        // instead of the fee screen.
        refresh(main);
        click(my.rzItemSf);
        assertEquals(RzCenterActivity.class.getName(), next(main));
    }

    @Test
    public void editingAllInfoUploadsTheAvatarAndShowsOnTheMeTabAndProfile() throws Exception {
        MainActivity main = me(newPhone());
        MyFragment my = my(main);
        // Saves a partner height on the server first, to check that the editor's picker opens on
        // the saved value.
        ServiceHolder.get().updateUserInfo(Collections.singletonMap("zo_height", "160-170")).blockingFirst();
        refresh(main);
        click(my.btEdit);
        WriteAllInfoActivity edit = (WriteAllInfoActivity) openNext(main);
        click(edit.zoInfoView.tvHeight); // the picker opens on the saved partner height
        NumberPicker from = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // The two wheels sit side by side, the second being the first's next sibling. Each value
        // indexes into its displayed strings.
        NumberPicker to = (NumberPicker) ((ViewGroup) from.getParent()).getChildAt(1);
        assertEquals("160cm-170cm", from.getDisplayedValues()[from.getValue()] + "-" + to.getDisplayedValues()[to.getValue()]);
        // Dismissed without confirming, so zo_height stays 160-170.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) edit.selfInfoView.findViewById(R.id.et_nickname)).setText("小林");
        click(edit.selfInfoView.tvHeight);
        choose("175cm");
        click(edit.selfInfoView.tvSmoking);
        choose("偶尔抽烟");
        click(edit.zoInfoView.tvIncome);
        choose("20W~30W");
        File avatar = image("avatar.jpg");
        // Tapping the avatar starts a picker for a result, which pick() answers with the file.
        click(edit.selfInfoView.flHead);
        pick(edit, avatar);
        click(edit.tvRight);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("0", edit.selfInfoView.extras.get("mar_history")); // the untouched 保密, as sent
        refresh(main);
        // The uploaded avatar awaits review and shows 审核中. After the backend rejects rz_header,
        // the tab shows 认证失败.
        assertEquals("小林|审核中", str(my.tvNickname) + "|" + str(my.tvHeadRZ));
        assertEquals("175cm / 标准", text(my.selfInfoView.selfInfoHeight));
        assertTrue(text(my.selfInfoView.selfInfoWine).startsWith("偶尔抽烟"));
        String url = my.userInfo.getHeader_url();
        assertTrue(url, url.startsWith(backend.baseUrl() + "/upload/head/"));
        // The bytes served at the uploaded address equal the picked file, so the upload sent the
        // image unchanged.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), fetch(url));
        String uid = UserSession.getInstance().getUid();
        assertTrue(backend.review(Integer.parseInt(uid), "rz_header", false));
        refresh(main);
        assertEquals("认证失败", str(my.tvHeadRZ));
        // Another user logs in to view the edited profile from outside.
        user(newPhone(), 2);
        UserInfoActivity profile = open(UserInfoActivity.class, uid);
        waitFor(() -> "小林".equals(str(profile.tvNickname)));
        assertEquals("175cm / 标准", text(profile.selfInfoView.selfInfoHeight));
        // The partner labels list height before income. The height stored as 160-170 is shown with
        // cm appended.
        assertEquals("160-170cm 20W~30W", profile.tflZoLabel.getAdapter().getItem(0) + " " + profile.tflZoLabel.getAdapter().getItem(1));
    }

    @Test
    public void aFailedAvatarUploadKeepsTheEditorOpen() throws Exception {
        me(newPhone());
        WriteAllInfoActivity edit = open(WriteAllInfoActivity.class, "");
        click(edit.selfInfoView.flHead);
        pick(edit, image("gone.jpg"));
        // Deletes the compressed copy after picking, so the upload fails at submit. The editor
        // then stays open with submitting still true.
        new File(edit.selfInfoView.selectedMedia.get(0).getCompressPath()).delete();
        click(edit.tvRight);
        waitFor(() -> "图片上传失败".equals(toast()));
        assertFalse(edit.isFinishing());
        assertTrue(edit.submitting);
    }

    @Test
    public void leavingAnUnfinishedProfileAsksFirst() {
        me(newPhone());
        // With intent_type -10111, back asks first: the dialog's confirm keeps the editor open and
        // its cancel exits. With an empty type, back closes at once.
        WriteAllInfoActivity all = open(WriteAllInfoActivity.class, "-10111");
        click(all.ivBack);
        assertEquals("您的资料还没有完善，确定退出吗？", str(inWindows(R.id.tv_title)));
        click(inWindows(R.id.bt_confirm));
        assertFalse(all.isFinishing());
        click(all.ivBack);
        assertEquals("确定退出", str(inWindows(R.id.bt_cancle)));
        click(inWindows(R.id.bt_cancle));
        assertTrue(all.isFinishing());
        WriteAllInfoActivity plain = open(WriteAllInfoActivity.class, "");
        click(plain.ivBack);
        assertTrue(plain.isFinishing());
        // The must-info screen asks before leaving even with an empty type, using its own wording.
        WriteMustInfoActivity must = open(WriteMustInfoActivity.class, "");
        click(must.ivBack);
        assertEquals("您的资料还没有完善，确定放弃吗？", str(inWindows(R.id.tv_title)));
        assertEquals("确定放弃", str(inWindows(R.id.bt_cancle)));
        click(inWindows(R.id.bt_cancle));
        assertTrue(must.isFinishing());
    }

    @Test
    public void mustInfoNeedsItsFieldsThenSavesAndAsksForTheDeclaration() throws Exception {
        MainActivity main = me(newPhone());
        WriteMustInfoActivity must = open(WriteMustInfoActivity.class, "-10111");
        // Submit stays disabled until height, body type, state, avatar and a nickname are all set.
        assertFalse(must.btSubmit.isEnabled());
        click(must.tvHeight);
        choose("168cm");
        click(must.tvBodyType);
        choose("苗条");
        click(must.tvEmotionalState);
        choose("离异");
        assertFalse(must.btSubmit.isEnabled());
        click(must.ivHead);
        pick(must, image("head.jpg"));
        assertTrue(must.btSubmit.isEnabled());
        // Emptying the nickname disables submit again, as seen after the next pick. Restoring it
        // and picking again enables it.
        must.etNickname.setText("");
        click(must.tvIncome);
        choose("10W~20W");
        assertFalse(must.btSubmit.isEnabled());
        must.etNickname.setText("阿青");
        click(must.tvIncome);
        choose("20W~30W");
        click(must.btSubmit);
        waitFor(must::isFinishing);
        assertEquals("修改成功", toast());
        // Saving opens the declaration editor with intent_type 恋爱宣言.
        assertEquals(WriteLoveMsgActivity.class.getName() + "恋爱宣言", next(must));
        refresh(main);
        MyFragment my = my(main);
        assertEquals("阿青", str(my.tvNickname));
        assertEquals("168cm / 苗条", text(my.selfInfoView.selfInfoHeight));
        assertTrue(text(my.selfInfoView.selfInfoMarry).startsWith("离异"));
        assertEquals("20W~30W", text(my.selfInfoView.selfInfoIncome));
        assertEquals(View.VISIBLE, my.selfInfoView.selfInfoIncome.getVisibility()); // empty, so hidden, at the first load
        assertTrue(my.userInfo.getHeader_url().startsWith(backend.baseUrl() + "/upload/head/"));
    }

    @Test
    public void loveDeclarationOffersSuggestionsAndShowsOnTheMeTab() {
        MainActivity main = me(newPhone());
        click(my(main).btLoveStandard);
        WriteLoveMsgActivity love = (WriteLoveMsgActivity) openNext(main);
        waitFor(() -> love.loveMsgs != null);
        assertEquals(View.GONE, love.tvRight.getVisibility());
        // The backend's suggestions show in order, one per tap on change. Tapping past the last
        // one toasts 没有更多了.
        for (int i = 0; i < backend.loveMsgs.size(); i++) {
            assertEquals(backend.loveMsgs.get(i), str(love.tvLoveMsg));
            click(love.tvChange);
            settle();
        }
        assertEquals("没有更多了", toast());
        click(love.btSubmit);
        // Empty content keeps the editor open.
        assertFalse(love.isFinishing());
        // The surrounding spaces are trimmed before saving, as the tab's text shows.
        love.etContent.setText("  想找一个一起散步的人  ");
        click(love.btSubmit);
        waitFor(love::isFinishing);
        assertEquals("修改成功", toast());
        // Opened from the tab, saving starts no further screen, unlike the onboarding path.
        assertNull(shadowOf(love).getNextStartedActivity());
        refresh(main);
        assertEquals("想找一个一起散步的人", str(my(main).tvLoveStandard));
    }

    @Test
    public void aNewUserSkipsTheDeclarationIntoTheMainScreen() {
        login(newPhone());
        // With intent_type 恋爱宣言, a skip button shows; it finishes the editor and starts
        // MainActivity.
        WriteLoveMsgActivity love = open(WriteLoveMsgActivity.class, "恋爱宣言");
        assertEquals("跳过", str(love.tvRight));
        click(love.tvRight);
        assertTrue(love.isFinishing());
        assertEquals(MainActivity.class.getName(), next(love));
    }

    @Test
    public void labelsAreLimitedRequiredAndShownOnTheMeTab() {
        // Lowers the backend limit to 2. The finally block restores 5, so later tests see the
        // usual limit even if this one fails.
        backend.maxLabels = 2;
        try {
            MainActivity main = me(newPhone());
            click(my(main).btLabel);
            LabelListActivity labels = (LabelListActivity) openNext(main);
            waitFor(() -> labels.tagAdapter != null);
            // Saving with no label selected is refused.
            click(labels.tvRight);
            assertEquals("请至少选择1个标签", toast());
            // The third tap exceeds the limit. It is refused with a toast, and the selection stays
            // {0, 1}.
            for (int i = 0; i < 3; i++) {
                click(labels.tflInfo.getChildAt(i));
            }
            assertEquals("最多可选择2个标签", toast());
            assertEquals(new HashSet<>(Arrays.asList(0, 1)), labels.tflInfo.getSelectedList());
            click(labels.tvRight);
            waitFor(labels::isFinishing);
            assertEquals("修改成功", toast());
            refresh(main);
            MyFragment my = my(main);
            assertEquals(2, my.tflLabel.getChildCount());
            // A label on the tab reopens the editor with the saved selection.
            click(my.tflLabel.getChildAt(0));
            LabelListActivity again = (LabelListActivity) openNext(main);
            waitFor(() -> again.tagAdapter != null);
            assertEquals(new HashSet<>(Arrays.asList(0, 1)), again.tflInfo.getSelectedList());
        } finally {
            backend.maxLabels = 5;
        }
    }

    @Test
    public void photosAreAddedPreviewedAndDeleted() throws Exception {
        MainActivity main = me(newPhone());
        click(my(main).btPhoto);
        MyPhotoActivity photos = (MyPhotoActivity) openNext(main);
        RecyclerView grid = find(photos.getWindow().getDecorView(), RecyclerView.class);
        // A new user's grid holds one cell, the add cell at position 0. Picking two images makes
        // three cells, with photos at 1 and 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        click(cell(grid, 0));
        pick(photos, image("p1.jpg"), image("p2.jpg"));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        PhotoListBean.DataBean photo = ((BaseQuickAdapter<PhotoListBean.DataBean, ?>) grid.getAdapter()).getItem(1);
        assertTrue(photo.getImg_url().startsWith(backend.baseUrl() + "/upload/photo/"));
        click(cell(grid, 2));
        assertTrue(next(photos).startsWith(GPreviewActivity.class.getName()));
        // Deleting position 1 leaves one photo on the server and one in the tab's album.
        click(cell(grid, 1).findViewById(R.id.iv_del));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, ServiceHolder.get().getPhotoList(null, 1).blockingFirst().getData().getData().size());
        refresh(main);
        assertEquals(1, my(main).albumAdapter.getItemCount());
        // the network drops during a pull to refresh: the spinner still stops, with the reason
        BaseListLoadMoreView<?> list = (BaseListLoadMoreView<?>) grid.getParent();
        // Points the service at an address that cannot answer and rebuilds it. The refresh must
        // still stop its spinner and show the network toast. Afterwards the backend address is
        // restored and the service rebuilt again, or the requests that follow would go to that
        // address.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
        ServiceHolder.reset();
        list.setRefreshing(true);
        list.refreshData();
        waitFor(() -> !list.isRefreshing());
        assertEquals("网络连接失败，请检查网络", toast());
        System.setProperty("api.base.url", backend.baseUrl());
        ServiceHolder.reset();
    }

    @Test
    public void settingsOpenTheirPagesAndClearTheCache() throws Exception {
        me(newPhone());
        Glide.tearDown(); // a process singleton, but each test has its own app directories
        // Writes 1 << 20 bytes, that is 1 MB, into the photo cache, so the shown size is at least
        // 1.00MB.
        Files.write(new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "x.0").toPath(), new byte[1 << 20]);
        SetActivity set = open(SetActivity.class, "");
        waitFor(() -> str(set.tvCache).endsWith("MB"));
        assertTrue(str(set.tvCache).compareTo("1.00MB") >= 0);
        click(set.btCleanCache);
        // After cleaning, the size shown starts with 0.
        waitFor(() -> str(set.tvCache).startsWith("0."));
        opens(set, ShieldListActivity.class, "", set.btBlacklist);
        opens(set, FeedbackActivity.class, "", set.btFeedback);
        opens(set, AboutUsActivity.class, "", set.btVersions, set.tvVersions);
        // The notification switch starts no screen.
        click(set.switchNotification);
        assertNull(shadowOf(set).getNextStartedActivity());
        click(set.findViewById(R.id.bt_privacy_protocol));
        assertTrue(shadowOf(set).getNextStartedActivity().getStringExtra("intent_type").endsWith("/admin1/privacy_agreement"));
        click(set.findViewById(R.id.bt_user_protocol));
        WebViewActivity web = (WebViewActivity) openNext(set);
        assertEquals("用户协议", str(web.tvTitle));
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/admin1/agreement", url);
        // The agreement address loads in a JavaScript-enabled WebView, and fetching it returns the
        // page with the expected title.
        assertTrue(new String(fetch(url), "UTF-8").contains("<title>心语用户协议</title>"));
        AboutUsActivity about = open(AboutUsActivity.class, "");
        waitFor(() -> str(about.tvContent).equals(backend.aboutUs));
        assertEquals("1.0", str(about.tvVersion));
    }

    @Test
    public void loggingOutKeepsTheAccountAndDeletingItRemovesIt() {
        String phone = newPhone();
        MainActivity main = me(phone);
        SetActivity set = open(SetActivity.class, "");
        // Logging out finishes both settings and main and starts the splash screen with type
        // login. The account survives it, since the same phone logs in again.
        click(set.btExitLogin);
        click(inWindows(R.id.bt_confirm));
        waitFor(set::isFinishing);
        assertSplash(set);
        assertTrue(main.isFinishing());
        me(phone);
        SetActivity again = open(SetActivity.class, "");
        // Deleting the account also returns to the splash screen, and the same phone then starts
        // over at basic info.
        click(again.btLogout);
        assertEquals(" 狠心离开", str(inWindows(R.id.bt_confirm)));
        click(inWindows(R.id.bt_confirm));
        waitFor(again::isFinishing);
        assertSplash(again);
        assertTrue(login(phone) instanceof WriteBasicInfoActivity);
    }

    @Test
    public void blockedUsersAreListedAndUnblockedBySwiping() {
        String other = user(newPhone(), 2), phone = newPhone();
        user(phone, 1);
        // Runs as the viewer, who is logged in at this point, so the viewer blocks the other user.
        ServiceHolder.get().addBlacklist(other, 1).blockingFirst();
        me(phone);
        ShieldListActivity list = open(ShieldListActivity.class, "");
        waitFor(() -> list.adapter.getData().size() == 1);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("用户" + other, str(cell(rows, 0).findViewById(R.id.tv_nickname)));
        ((UserItemAdapter) list.adapter).onItemSwiped(rows.findViewHolderForAdapterPosition(0));
        assertEquals(0, list.adapter.getData().size());
        waitFor(() -> ServiceHolder.get().getShieldList(1).blockingFirst().getData().getData().isEmpty());
    }

    @Test
    public void feedbackNeedsTextAndAPictureThenReachesTheServer() throws Exception {
        me(newPhone());
        FeedbackActivity fb = open(FeedbackActivity.class, "");
        fb.etContent.setText(" 太慢 ");
        click(fb.tvRight);
        assertEquals("内容不能少于5个字符", toast());
        fb.etContent.setText("列表加载太慢了");
        click(fb.tvRight);
        assertEquals("请添加图片", toast());
        // The first cell adds a picture through the picker.
        click(fb.rv.getChildAt(0));
        pick(fb, image("shot.jpg"));
        // The inbox size before submitting marks the index where the new entry lands.
        int before = backend.inbox().size();
        click(fb.tvRight);
        waitFor(fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
        Map<String, Object> sent = backend.inbox().get(before);
        assertEquals("列表加载太慢了", sent.get("content"));
        assertTrue(sent.get("imgs").toString().startsWith(backend.baseUrl() + "/upload/suggest/"));
    }

    /** Logs a new user in with the basic info onboarding asks for; returns the uid. */
    private String user(String phone, int sex) {
        login(phone);
        return onboard(sex, "浙江-杭州");
    }

    /** Logs the user in (made first if new) and shows the me tab once it has loaded. */
    private MainActivity me(String phone) {
        // A phone with no recorded code has never logged in, so its account is made first. This
        // checks backend state, not the session.
        if (backend.lastCode(phone) == null) {
            user(phone, 1);
        }
        MainActivity main = (MainActivity) login(phone);
        // Tab 4 is the me tab. Its userInfo stays null until the profile has loaded.
        main.showTab(4);
        waitFor(() -> my(main).userInfo != null);
        return main;
    }

    private static MyFragment my(MainActivity main) {
        return (MyFragment) main.fragments[4];
    }

    /** Leaves the me tab and comes back, which reloads it. */
    private static void refresh(MainActivity main) {
        // Compared by identity: the wait ends when the reload installs a different object, even if
        // its content is equal.
        Object old = my(main).userInfo;
        main.showTab(0);
        main.showTab(4);
        waitFor(() -> my(main).userInfo != old);
    }

    /** The screen the activity started last, and its intent_type. */
    private static String next(Activity from) {
        // Consumes the next start. The result is the class name followed by the extra, for example
        // the list screen's name followed by 心动. An absent extra appends the text null, so it
        // never matches an expected type.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName() + next.getStringExtra("intent_type");
    }

    private static void opens(Activity from, Class<?> screen, String type, View... views) {
        for (View view : views) {
            click(view);
            assertEquals(screen.getName() + type, next(from));
        }
    }

    private static void assertSplash(Activity from) {
        assertEquals(SplashActivity.class.getName() + "login", next(from));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    private static View cell(RecyclerView list, int position) {
        // Measures and lays out at 1080×1920 by hand, so view holders exist for the positions that
        // fit without waiting for a layout pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static String str(View view) {
        return ((TextView) view).getText() + "";
    }

    /** The text of a SelfInfoView row. */
    private static String text(View row) {
        return str(row.findViewById(R.id.tv_info));
    }

    /** Chooses the item with this text in the picker dialog on top and confirms. */
    private static void choose(String item) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class);
        // Picks by shown text rather than by index, so a test names the value it means.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        click(picker.findViewWithTag("submit"));
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Depth-first search. The loop runs only while root is not itself a match and is a
        // ViewGroup, and it returns the first match in child order. Otherwise root is returned if
        // it matches, or null.
        for (int i = 0; !type.isInstance(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(root) ? type.cast(root) : null;
    }

    /** An image file as the gallery would hold it. */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // An 8×8 bitmap saved as JPEG at quality 90 in the app's files directory gives the
        // picking, compressing and upload paths a real image to read.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picker the activity started with these files. */
    private static void pick(Activity activity, File... files) {
        // Takes the activity's latest start-for-result request and fails if there is none.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The first file starts the ClipData and the others are appended, so a multiple selection
        // arrives in order.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK with the clip to the activity, then settles so the upload it triggers
        // can start.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }
}
