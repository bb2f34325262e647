package com.galvimex.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.galvimex.project.ui.MyFragment;
import com.galvimex.project.ui.mine.WriteAllInfoActivity;
import android.support.v7.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvimex.project.bean.PhotoListBean;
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
import com.galvimex.project.ui.mine.WriteLoveMsgActivity;
import com.galvimex.project.ui.mine.WriteMustInfoActivity;
import com.previewlibrary.GPreviewActivity;
import java.util.HashSet;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestBase {

    @Test
    public void editingAllInfoUploadsTheAvatarAndShowsOnTheMeTab() throws Exception {
        MainActivity main = me(newPhone());
        MyFragment my = my(main);
        click(my.btEdit);
        WriteAllInfoActivity edit = (WriteAllInfoActivity) openNext(main);
        ((EditText) edit.selfInfoView.findViewById(R.id.et_nickname)).setText("小林");
        ((EditText) edit.selfInfoView.findViewById(R.id.et_job)).setText("教师");
        click(edit.selfInfoView.tvHeight);
        choose("175cm");
        click(edit.selfInfoView.tvSmoking);
        choose("偶尔抽烟");
        click(edit.zoInfoView.tvIncome);
        choose("20W~30W");
        File avatar = image("avatar.jpg");
        click(edit.selfInfoView.flHead);
        pick(edit, avatar);
        click(edit.tvRight);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        refresh(main);
        assertEquals("小林", my.tvNickname.getText().toString());
        assertEquals("审核中", my.tvHeadRZ.getText().toString());
        assertEquals("175cm / 标准", text(my.selfInfoView.selfInfoHeight));
        assertTrue(text(my.selfInfoView.selfInfoWine).startsWith("偶尔抽烟"));
        String url = my.userInfo.getHeader_url();
        assertTrue(url, url.startsWith(backend.baseUrl() + "/upload/head/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(avatar.toPath()), readAll(in));
        }
        assertEquals("20W~30W", my.userInfo.getZo_income());
    }

    @Test
    public void meTabShowsTheProfileAndOpensItsScreens() {
        String a = newPhone();
        String uid = user(a, "1");
        user(newPhone(), "2");
        ServiceHolder.get().heartbeat(Integer.parseInt(uid), 1).blockingFirst();
        ServiceHolder.get().getUserDetail(uid).blockingFirst();
        MainActivity main = me(a);
        MyFragment my = my(main);
        assertEquals("用户" + uid, my.tvNickname.getText().toString());
        assertEquals("ID:" + uid, my.tvIdNum.getText().toString());
        assertEquals("1", my.tvHeartNum.getText().toString());
        assertEquals("1", my.tvVisitorNum.getText().toString());
        assertEquals("你还未成为会员，立即前往 >>", my.tvBuyVip.getText().toString());
        assertEquals(View.VISIBLE, my.tvLabelEmpty.getVisibility());
        assertEquals(View.VISIBLE, my.tvPhotoEmpty.getVisibility());
        assertEquals("现居浙江-杭州", text(my.selfInfoView.selfInfoCity));
        assertEquals(uid, UserSession.getInstance().getUserInfo().getUid() + "");
        Object[][] routes = {{my.ivHead, WriteAllInfoActivity.class, ""}, {my.tvNickname, WriteAllInfoActivity.class, ""},
                {my.tvIdNum, WriteAllInfoActivity.class, ""}, {my.btAboutMe, WriteAllInfoActivity.class, ""},
                {my.ivVip, WriteAllInfoActivity.class, ""}, {my.ivSet, SetActivity.class, ""},
                {my.tvBuyVip, BuyVipActivity.class, ""}, {my.tvHeartNum, MiniUserListActivity.class, "心动"},
                {my.tvVisitorNum, MiniUserListActivity.class, "访客"}, {my.btLoveStandard, WriteLoveMsgActivity.class, ""},
                {my.btLabel, LabelListActivity.class, ""}, {my.btPhoto, MyPhotoActivity.class, ""},
                {my.rvPhoto, MyPhotoActivity.class, ""}};
        for (Object[] route : routes) {
            click(((View) route[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            assertEquals(route[2], next.getStringExtra("intent_type"));
        }
    }

    @Test
    public void certificationRowsAskForThePaidCheckUntilItIsPaid() {
        String phone = newPhone();
        MainActivity main = me(phone);
        click(my(main).btRzInfo);
        CertificationActivity pay = (CertificationActivity) openNext(main);
        waitFor(() -> pay.vipItem != null);
        String old = backend.lastOrderId();
        click(pay.btConfirm);
        waitFor(() -> backend.lastOrderId() != null && !backend.lastOrderId().equals(old));
        assertTrue(backend.markPaid(backend.lastOrderId()));
        main = me(phone);
        click(my(main).rzItemSf);
        assertEquals(RzCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingAnUnfinishedProfileAsksFirst() {
        me(newPhone());
        WriteAllInfoActivity all = open(WriteAllInfoActivity.class, "-10111");
        click(all.ivBack);
        settle();
        assertEquals("您的资料还没有完善，确定退出吗？", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        click(inWindows(R.id.bt_confirm));
        settle();
        assertFalse(all.isFinishing());
        click(all.ivBack);
        settle();
        TextView leave = inWindows(R.id.bt_cancle);
        assertEquals("确定退出", leave.getText().toString());
        click(leave);
        assertTrue(all.isFinishing());
        WriteAllInfoActivity plain = open(WriteAllInfoActivity.class, "");
        click(plain.ivBack);
        assertTrue(plain.isFinishing());
        WriteMustInfoActivity must = open(WriteMustInfoActivity.class, "");
        click(must.ivBack);
        settle();
        assertEquals("您的资料还没有完善，确定放弃吗？", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        leave = inWindows(R.id.bt_cancle);
        assertEquals("确定放弃", leave.getText().toString());
        click(leave);
        assertTrue(must.isFinishing());
    }

    @Test
    public void mustInfoNeedsItsFieldsThenSavesAndAsksForTheDeclaration() throws Exception {
        MainActivity main = me(newPhone());
        WriteMustInfoActivity must = open(WriteMustInfoActivity.class, "-10111");
        click(must.tvHeight);
        choose("168cm");
        click(must.tvBodyType);
        choose("苗条");
        assertFalse(must.btSubmit.isEnabled());
        click(must.tvEmotionalState);
        choose("离异");
        assertFalse(must.btSubmit.isEnabled());
        click(must.ivHead);
        pick(must, image("head.jpg"));
        assertTrue(must.btSubmit.isEnabled());
        must.etNickname.setText("");
        click(must.tvIncome);
        choose("10W~20W");
        assertFalse(must.btSubmit.isEnabled());
        must.etNickname.setText("阿青");
        click(must.tvIncome);
        choose("20W~30W");
        assertTrue(must.btSubmit.isEnabled());
        click(must.btSubmit);
        waitFor(must::isFinishing);
        assertEquals("修改成功", toast());
        Intent next = shadowOf(must).getNextStartedActivity();
        assertEquals(WriteLoveMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("恋爱宣言", next.getStringExtra("intent_type"));
        refresh(main);
        MyFragment my = my(main);
        assertEquals("阿青", my.tvNickname.getText().toString());
        assertEquals("168cm / 苗条", text(my.selfInfoView.selfInfoHeight));
        assertTrue(text(my.selfInfoView.selfInfoMarry).startsWith("离异"));
        assertEquals("20W~30W", text(my.selfInfoView.selfInfoIncome));
        assertTrue(my.userInfo.getHeader_url().startsWith(backend.baseUrl() + "/upload/head/"));
    }

    @Test
    public void loveDeclarationOffersSuggestionsAndShowsOnTheMeTab() {
        MainActivity main = me(newPhone());
        click(my(main).btLoveStandard);
        WriteLoveMsgActivity love = (WriteLoveMsgActivity) openNext(main);
        waitFor(() -> love.loveMsgs != null);
        assertEquals(backend.loveMsgs.get(0), love.tvLoveMsg.getText().toString());
        assertEquals(View.GONE, love.tvRight.getVisibility());
        for (int i = 1; i < backend.loveMsgs.size(); i++) {
            click(love.tvChange);
            assertEquals(backend.loveMsgs.get(i), love.tvLoveMsg.getText().toString());
            settle();
        }
        click(love.tvChange);
        assertEquals("没有更多了", toast());
        click(love.btSubmit);
        assertFalse(love.isFinishing());
        love.etContent.setText("  想找一个一起散步的人  ");
        click(love.btSubmit);
        waitFor(love::isFinishing);
        assertEquals("修改成功", toast());
        assertNull(shadowOf(love).getNextStartedActivity());
        refresh(main);
        assertEquals("想找一个一起散步的人", my(main).tvLoveStandard.getText().toString());
    }

    @Test
    public void aNewUserSkipsTheDeclarationIntoTheMainScreen() {
        login(newPhone());
        WriteLoveMsgActivity love = open(WriteLoveMsgActivity.class, "恋爱宣言");
        assertEquals("跳过", love.tvRight.getText().toString());
        click(love.tvRight);
        assertTrue(love.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(love).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void labelsAreLimitedRequiredAndShownOnTheMeTab() {
        backend.maxLabels = 2;
        try {
            MainActivity main = me(newPhone());
            click(my(main).btLabel);
            LabelListActivity labels = (LabelListActivity) openNext(main);
            waitFor(() -> labels.tagAdapter != null);
            assertEquals("最多可选择2个标签", labels.tvCount.getText().toString());
            click(labels.tvRight);
            assertEquals("请至少选择1个标签", toast());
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
            assertEquals(View.VISIBLE, my.tflLabel.getVisibility());
            assertEquals(2, my.tflLabel.getChildCount());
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
        waitFor(() -> grid.getAdapter().getItemCount() >= 1);
        click(cell(grid, 0));
        pick(photos, image("p1.jpg"), image("p2.jpg"));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        BaseQuickAdapter<PhotoListBean.DataBean, ?> adapter = (BaseQuickAdapter<PhotoListBean.DataBean, ?>) grid.getAdapter();
        assertTrue(adapter.getItem(1).getImg_url().startsWith(backend.baseUrl() + "/upload/photo/"));
        click(cell(grid, 2));
        Intent preview = shadowOf(photos).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        click(cell(grid, 1).findViewById(R.id.iv_del));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, ServiceHolder.get().getPhotoList(null, 1).blockingFirst().getData().getData().size());
        refresh(main);
        assertEquals(1, my(main).albumAdapter.getItemCount());
    }

    @Test
    public void settingsOpenTheirPagesAndClearTheCache() throws Exception {
        me(newPhone());
        Glide.tearDown(); // a process singleton, but each test has its own app directories
        try (FileOutputStream out = new FileOutputStream(new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "x.0"))) {
            out.write(new byte[1 << 20]);
        }
        SetActivity set = open(SetActivity.class, "");
        waitFor(() -> set.tvCache.getText().toString().endsWith("MB"));
        assertTrue(set.tvCache.getText().toString().compareTo("1.00MB") >= 0);
        click(set.btCleanCache);
        waitFor(() -> set.tvCache.getText().toString().startsWith("0."));
        Object[][] routes = {{R.id.bt_blacklist, ShieldListActivity.class}, {R.id.bt_feedback, FeedbackActivity.class},
                {R.id.bt_versions, AboutUsActivity.class}, {R.id.tv_versions, AboutUsActivity.class}};
        for (Object[] route : routes) {
            click(set.findViewById((Integer) route[0]));
            assertEquals(((Class<?>) route[1]).getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        click(set.switchNotification);
        assertNull(shadowOf(set).getNextStartedActivity());
        click(set.findViewById(R.id.bt_privacy_protocol));
        click(set.findViewById(R.id.bt_user_protocol));
        WebViewActivity web = (WebViewActivity) openNext(set);
        assertEquals("用户协议", web.tvTitle.getText().toString());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/admin1/agreement", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("<title>心语用户协议</title>"));
        }
        AboutUsActivity about = open(AboutUsActivity.class, "");
        waitFor(() -> about.tvContent.getText().toString().equals(backend.aboutUs));
        assertEquals("1.0", about.tvVersion.getText().toString());
    }

    @Test
    public void loggingOutEndsOnTheSplash() {
        MainActivity main = me(newPhone());
        SetActivity set = open(SetActivity.class, "");
        click(set.btExitLogin);
        settle();
        click(inWindows(R.id.bt_confirm));
        waitFor(set::isFinishing);
        assertSplash(set);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        String phone = newPhone();
        me(phone);
        SetActivity set = open(SetActivity.class, "");
        click(set.btLogout);
        settle();
        TextView leave = inWindows(R.id.bt_confirm);
        assertEquals(" 狠心离开", leave.getText().toString());
        click(leave);
        waitFor(set::isFinishing);
        assertSplash(set);
        assertTrue(login(phone) instanceof WriteBasicInfoActivity);
    }

    @Test
    public void blockedUsersAreListedAndUnblockedBySwiping() {
        String other = user(newPhone(), "2");
        String phone = newPhone();
        user(phone, "1");
        ServiceHolder.get().shieldUser(other, 1).blockingFirst();
        me(phone);
        ShieldListActivity list = open(ShieldListActivity.class, "");
        waitFor(() -> list.adapter.getData().size() == 1);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("用户" + other, ((TextView) cell(rows, 0).findViewById(R.id.tv_nickname)).getText().toString());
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
        click(fb.rv.getChildAt(0));
        pick(fb, image("shot.jpg"));
        assertEquals(2, fb.rv.getAdapter().getItemCount());
        int before = backend.inbox().size();
        click(fb.tvRight);
        waitFor(fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
        Map<String, Object> sent = backend.inbox().get(before);
        assertEquals("列表加载太慢了", sent.get("content"));
        assertTrue(sent.get("imgs").toString().startsWith(backend.baseUrl() + "/upload/suggest/"));
    }

    @Test
    public void aFailedAvatarUploadKeepsTheEditorOpen() throws Exception {
        me(newPhone());
        WriteAllInfoActivity edit = open(WriteAllInfoActivity.class, "");
        click(edit.selfInfoView.flHead);
        pick(edit, image("gone.jpg"));
        new File(edit.selfInfoView.selectedMedia.get(0).getCompressPath()).delete();
        click(edit.tvRight);
        waitFor(() -> "图片上传失败".equals(toast()));
        assertFalse(edit.isFinishing());
        assertTrue(edit.submitting);
    }

    // ------------------------------------------------------------------ helpers

    /** Logs a new user in with the basic info onboarding asks for; returns the uid. */
    private String user(String phone, String sex) {
        login(phone);
        Map<String, String> info = new HashMap<>();
        info.put("sex", sex);
        info.put("age", "30");
        info.put("city", "浙江-杭州");
        info.put("mar_time", "一年内");
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        return UserSession.getInstance().getUid2();
    }

    /** Logs the user in and shows the me tab once it has loaded. */
    private MainActivity me(String phone) {
        if (backend.lastCode(phone) == null) {
            user(phone, "1");
        }
        MainActivity main = (MainActivity) login(phone);
        main.showTab(4);
        waitFor(() -> my(main).userInfo != null);
        return main;
    }

    private static MyFragment my(MainActivity main) {
        return (MyFragment) main.fragments[4];
    }

    /** Leaves the me tab and comes back, which reloads it. */
    private static void refresh(MainActivity main) {
        Object old = my(main).userInfo;
        main.showTab(0);
        main.showTab(4);
        waitFor(() -> my(main).userInfo != old);
    }

    private static void assertSplash(Activity from) {
        Intent splash = shadowOf(from).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("login", splash.getStringExtra("intent_type"));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    private static View cell(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view.findViewById(R.id.tv_info)).getText().toString();
    }

    /** Chooses the item with this text in the picker dialog on top and confirms. */
    private static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        click(dialog.getWindow().getDecorView().findViewWithTag("submit"));
        settle();
    }

    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An image file as the gallery would hold it. */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picker the activity started with these files. */
    private static void pick(Activity activity, File... files) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
