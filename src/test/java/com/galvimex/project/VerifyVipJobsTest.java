/*
 * End-to-end checks of the paid and verification flows: buying VIP, paying the real-name fee,
 * manual ID review, the certificate sent from the rz centre, the fee screen's exit dialogs and the
 * face check's fallback. Payment runs in two halves because no WeChat client is installed. The app
 * creates an order and stops at the missing-WeChat toast; the test then marks that order paid on
 * the backend and hands WeChat's answer to WXPayEntryActivity itself. Reviews are decided through
 * backend.review, and rzCentre reloads the profile so the centre shows the new state. tap and pick
 * run the main looper after each action, so the next assertion sees its effects.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.blankj.utilcode.util.TimeUtils;
import com.galvimex.project.ui.MyFragment;
import com.galvimex.project.ui.login.AutoFaceVerifyActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.StatementActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.mine.IdentificationDetailsActivity;
import com.galvimex.project.ui.mine.RealNameActivity;
import com.galvimex.project.ui.mine.RzCenterActivity;
import com.galvimex.project.ui.mine.RzInfoItemView;
import com.galvimex.project.ui.mine.WriteMustInfoActivity;
import com.galvimex.project.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerifyVipJobsTest extends AppTestBase {
    /**
     * The app accepts this number, while the same 18 digits ending in 1 are refused.
     */
    private static final String ID_NO = "11010519491231002X";

    @Test
    public void vipIsBoughtOnlyWhenWeChatReportsThePaidOrder() {
        MyFragment me = myTab();
        tap(me.tvBuyVip);
        BuyVipActivity buy = (BuyVipActivity) openNext(me.getActivity());
        RecyclerView list = buy.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 4); // banner header + three prices
        assertEquals("您还未办理会员", buy.tvVipTime.getText().toString());
        // Position 1 is the first price because position 0 is the banner header.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("1个月", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("¥ 68", ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString());
        tap(row.itemView);
        // The pay request ends at this toast, but the order already exists on the backend, so
        // lastOrderId can be read next.
        waitFor(() -> "您还没有安装微信哦".equals(toast()));
        String order = backend.lastOrderId();
        weChatPays(order, -2); // the user cancelled in WeChat
        // A cancelled payment (errCode -2) leaves both the label and the VIP flag unchanged.
        assertEquals("您还未办理会员", buy.tvVipTime.getText().toString());
        assertFalse(UserSession.getInstance().isVip());
        // The backend is told the order is paid before WeChat's success (errCode 0) is delivered.
        assertTrue(backend.markPaid(order));
        weChatPays(order, 0);
        waitFor(() -> buy.tvVipTime.getText().toString().startsWith("您的vip到期时间：2"));
        // One month is counted as 30 days of seconds (30 × 86400 = 2,592,000) added to now in
        // whole seconds, then formatted as a date.
        String expiry = TimeUtils.millis2String((System.currentTimeMillis() / 1000 + 30 * 86400L) * 1000, "yyyy-MM-dd");
        assertEquals("您的vip到期时间：" + expiry, buy.tvVipTime.getText().toString());
        assertTrue(UserSession.getInstance().isVip());
    }

    @Test
    public void paidUserSendsHerIdForManualReviewAndSeesItInTheRzCentre() {
        MyFragment me = myTab();
        tap(me.btRzInfo); // must still pay: straight to the fee
        StatementActivity statement = payRzFee((CertificationActivity) openNext(me.getActivity()));
        tap(statement.btConfirm);
        Activity realName = openNext(statement);
        assertTrue(realName instanceof RealNameActivity);
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_id_num)).setText(ID_NO);
        pick(realName, R.id.iv_idcard1);
        pick(realName, R.id.iv_idcard2);
        pick(realName, R.id.iv_idcard3);
        tap(realName.findViewById(R.id.bt_submit));
        waitFor(realName::isFinishing);
        assertEquals("上传成功，请耐心等待客服审核...", toast());
        // A successful submit finishes both the name screen and the statement behind it, and opens
        // the must-fill info screen.
        assertTrue(statement.isFinishing());
        assertEquals(WriteMustInfoActivity.class.getName(), shadowOf(realName).getNextStartedActivity().getComponent().getClassName());

        RzCenterActivity centre = rzCentre(me);
        assertEquals("审核中", centre.rzItemSf.tvRzStatus.getText().toString());
        tap(centre.rzItemSf);
        assertEquals("等待审核中", toast());
        // The backend refuses the ID item (rz_sf) for this user; the centre opened next must show
        // the refusal.
        assertTrue(backend.review(Integer.parseInt(UserSession.getInstance().getUid()), "rz_sf", false));
        centre = rzCentre(me);
        assertEquals("未通过审核", centre.rzItemSf.tvRzStatus.getText().toString());
        tap(centre.rzItemSf); // fee paid: the statement again, not the fee
        statement = (StatementActivity) openNext(centre);
        // Back on the statement finishes it and opens nothing.
        statement.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(statement.isFinishing());
        assertNull(shadowOf(statement).getNextStartedActivity());
    }

    @Test
    public void certificateIsSentFromTheRzCentreAndLockedWhileReviewed() {
        MyFragment me = myTab();
        // myTab still logs in and loads the profile; the centre itself is opened directly, and it
        // finishes once the certificate is sent.
        RzCenterActivity centre = open(RzCenterActivity.class, "");
        assertEquals("未进行学历证书认证", centre.rzItemXl.tvRzDesc.getText().toString());
        assertEquals("未认证", centre.rzItemHouse.tvRzStatus.getText().toString());
        tap(centre.rzItemSf);
        assertEquals(CertificationActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        tap(centre.rzItemCar);
        // Car and house items differ only in the intent_type extra they start with: 5 for car and
        // 3 for house.
        assertEquals("5", shadowOf(centre).getNextStartedActivity().getStringExtra("intent_type"));
        tap(centre.rzItemHouse);
        assertEquals("3", shadowOf(centre).getNextStartedActivity().getStringExtra("intent_type"));
        tap(centre.rzItemXl);
        IdentificationDetailsActivity details = (IdentificationDetailsActivity) openNext(centre);
        assertEquals("您的最高学历是", details.tvQestion.getText().toString());
        tap(details.tvSelect);
        // The picker's second child holds the wheels; index 1 on the first wheel selects 本科, and
        // the confirm button is found by its tag.
        ViewGroup picker = details.picker.getDialogContainerLayout();
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(1);
        tap(picker.findViewWithTag("submit"));
        assertEquals("本科", details.tvSelect.getText().toString());
        tap(details.btSubmit);
        assertEquals("请添加图片", toast());
        pick(details, R.id.iv_upload);
        tap(details.btSubmit);
        waitFor(details::isFinishing);
        assertEquals("提交成功", toast());
        assertTrue(centre.isFinishing());

        centre = rzCentre(me);
        assertEquals("审核中", centre.rzItemXl.tvRzStatus.getText().toString());
        // The 我 tab's own item shows the same status, because rzCentre reloaded the profile.
        assertEquals("审核中", me.rzItemXl.tvRzStatus.getText().toString());
        tap(centre.rzItemXl);
        assertEquals("等待审核中", toast());
        assertTrue(backend.review(Integer.parseInt(UserSession.getInstance().getUid()), "rz_xl", true));
        centre = rzCentre(me);
        assertEquals("已认证", centre.rzItemXl.tvRzStatus.getText().toString());
        tap(centre.rzItemXl);
        assertEquals("已认证，无法修改", toast());
        // An approved item opens nothing.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void leavingTheFeeScreenTakesThreeRefusals() {
        login(newPhone()); // a new user: isfrist
        CertificationActivity cert = open(CertificationActivity.class, "");
        // The number of windows is counted before the tap, so exactly one more window proves the
        // tip opened a dialog.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        tap(cert.tvTip);
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length);
        // Back opens a chain of three dialogs: the first two cancel buttons each move on to the
        // next title, and only the third one's confirm button leaves, finishing the screen and
        // opening main.
        cert.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        settle();
        assertEquals("温馨提示", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        tap(inWindows(R.id.bt_cancle));
        assertEquals("往前一步是幸福", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        tap(inWindows(R.id.bt_cancle));
        assertEquals("你离幸福更近一步", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        TextView leave = inWindows(R.id.bt_confirm);
        assertEquals("我随便逛逛的", leave.getText().toString());
        assertFalse(cert.isFinishing());
        tap(leave);
        assertTrue(cert.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(cert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualReviewRefusesMistakesAndTheServerAsksForTheFee() {
        login(newPhone());
        Activity realName = open(RealNameActivity.class, ""); // as go_manual_rz opens it
        tap(realName.findViewById(R.id.bt_submit));
        assertEquals("请填写真实姓名", toast());
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_id_num)).setText("110105194912310021");
        tap(realName.findViewById(R.id.bt_submit));
        assertEquals("请填写正确的身份证号", toast());
        ((EditText) realName.findViewById(R.id.et_id_num)).setText(ID_NO);
        pick(realName, R.id.iv_idcard1);
        pick(realName, R.id.iv_idcard2);
        pick(realName, R.id.iv_idcard3);
        // Deleting the second photo leaves a gap, which is refused before anything is sent.
        tap(realName.findViewById(R.id.iv_del2));
        tap(realName.findViewById(R.id.bt_submit));
        assertEquals("请添加完整图片", toast());
        pick(realName, R.id.iv_idcard2);
        tap(realName.findViewById(R.id.bt_submit)); // the fee is not paid: the server's gate
        waitFor(() -> inWindows(R.id.tv_content) != null);
        assertEquals("您还未完成实名认证", ((TextView) inWindows(R.id.tv_title)).getText().toString());
        assertEquals("实名认证需先支付认证费用，支付后即可提交认证资料", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        tap(inWindows(R.id.bt_confirm));
        assertEquals(CertificationActivity.class.getName(), shadowOf(realName).getNextStartedActivity().getComponent().getClassName());
        assertFalse(realName.isFinishing());
        // The refusal for the unpaid fee leaves nothing marked as submitted.
        assertFalse(UserSession.getInstance().isVerificationSubmitted());
    }

    @Test
    public void faceCheckFailsThreeTimesThenHandsOverToManualReview() {
        login(newPhone());
        AutoFaceVerifyActivity face = open(AutoFaceVerifyActivity.class, "");
        // Submit is enabled only once both name and ID have text; the ID's format is checked on
        // tap, not while typing.
        assertFalse(face.btSubmit.isEnabled());
        face.etName.setText("李四");
        assertFalse(face.btSubmit.isEnabled());
        face.etIdNum.setText("12345");
        assertTrue(face.btSubmit.isEnabled());
        tap(face.btSubmit);
        assertEquals("请填写正确的身份证号", toast());
        face.etIdNum.setText(ID_NO);
        // The toast count is taken before each tap, so the wait ends on this attempt's toast
        // rather than on the previous one with the same text.
        for (int i = 0; i < 3; i++) {
            int shown = ShadowToast.shownToastCount();
            tap(face.btSubmit);
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("登录刷脸sdk失败！人脸核身服务在此环境不可用", toast());
        }
        // The fourth attempt brings up the over-three-failures dialog; confirming it carries the
        // typed name and ID into the manual review screen.
        tap(face.btSubmit);
        waitFor(() -> inWindows(R.id.tv_content) != null);
        assertTrue(((TextView) inWindows(R.id.tv_content)).getText().toString().startsWith("您的自动审核失败次数超过3次"));
        tap(inWindows(R.id.bt_confirm));
        Activity realName = openNext(face);
        assertTrue(realName instanceof RealNameActivity);
        assertEquals("李四", ((EditText) realName.findViewById(R.id.et_name)).getText().toString());
        assertEquals(ID_NO, ((EditText) realName.findViewById(R.id.et_id_num)).getText().toString());
    }

    /** Pays the real-name fee on its screen, confirmed as WeChat would; returns the statement it opens. */
    private StatementActivity payRzFee(CertificationActivity cert) {
        // The price text comes from the server, so this wait also shows the screen is ready to
        // pay.
        waitFor(() -> cert.tvPrice.getText().toString().equals("永久认证特价 ¥19.9    原价：¥99"));
        tap(cert.btConfirm);
        waitFor(() -> "您还没有安装微信哦".equals(toast()));
        assertTrue(UserSession.getInstance().isCertified()); // still unpaid
        // Same order as the VIP purchase: the order is marked paid first, then WeChat's success is
        // delivered.
        assertTrue(backend.markPaid(backend.lastOrderId()));
        weChatPays(backend.lastOrderId(), 0);
        waitFor(cert::isFinishing);
        assertFalse(UserSession.getInstance().isCertified());
        return (StatementActivity) openNext(cert);
    }

    /** WeChat's answer to a pay request, delivered to WXPayEntryActivity the way WeChat delivers it. */
    private void weChatPays(String orderId, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The order id travels back in prepayId; callers pass 0 for success and -2 for a cancel.
        resp.prepayId = orderId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extras mirror the fields the OpenSDK reads from an incoming message; the checksum
        // extra is built from the same content, SDK version and package values.
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        open(WXPayEntryActivity.class, new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wx).putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, wx)));
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo slot and answers the gallery or camera it opens with a picture. */
    private void pick(Activity screen, int slot) {
        tap(screen.findViewById(slot));
        ShadowActivity shadow = shadowOf(screen);
        // The request is read from the for-result list, and the matching plain started-activity
        // entry is then dropped, so later getNextStartedActivity calls in the test don't return
        // this gallery or camera intent.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        Intent result = new Intent();
        // A camera result carries a bitmap in its data extra; a gallery result carries a file URI.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            result.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        } else {
            // Named per slot, so the three ID photos don't overwrite each other.
            File file = new File(screen.getCacheDir(), "photo" + slot + ".jpg");
            try {
                Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            result.setData(Uri.fromFile(file));
        }
        // Sent as RESULT_OK for the original request intent, so the screen handles it as the
        // answer to that request.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        settle();
    }

    /** The user goes back to the 我 tab, which reloads her profile, and opens the verification centre. */
    private RzCenterActivity rzCentre(MyFragment me) {
        MainActivity main = (MainActivity) me.getActivity();
        main.showTab(0);
        // Switching away and back to tab 4 reloads the profile; a change in the stored user_data
        // string is the sign it arrived.
        String old = UserSession.getInstance().preferences.getString("user_data");
        main.showTab(4);
        waitFor(() -> !old.equals(UserSession.getInstance().preferences.getString("user_data")));
        return open(RzCenterActivity.class, "");
    }

    /** A user who has filled in the basic info, on the 我 tab with her profile loaded. */
    private MyFragment myTab() {
        String phone = newPhone();
        login(phone);
        Map<String, String> info = new HashMap<>();
        // Sex 2 and age 28 are saved straight through the service, so the second login goes to
        // main instead of the basic-info screen.
        info.put("sex", "2");
        info.put("age", "28");
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        MainActivity main = (MainActivity) login(phone);
        main.showTab(4);
        // fragments[4] is the 我 tab; its ID line starting with "ID:" shows the profile has loaded.
        MyFragment me = (MyFragment) main.fragments[4];
        waitFor(() -> me.tvIdNum.getText().toString().startsWith("ID:"));
        return me;
    }
}
