/*
 * Robolectric tests that drive the chat features end to end against the test backend: messages
 * between users, the conversation list, notifications, the daily chat quota, blocking, WeChat
 * exchange, and the visitor and heart lists. Helpers create onboarded users, switch the signed-in
 * user by clearing the session and logging in again, open chats and the message tab, and tap list
 * rows after forcing a layout. Purchases go through pay(), which waits for the backend to record a
 * new order and then marks it paid. Each user() call leaves that user signed in, so a test must
 * call as() before acting as a particular user.
 */
package com.galvimex.project;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.message.ChatNavigator;
import app.chat.message.CustomMessageAdapter;
import app.chat.message.CustomMessageHolder;
import app.filter.options.NotificationHelper;
import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.ui.MessageFragment;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.message.ChatActivity;
import com.galvimex.project.ui.message.MiniUserListActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatJobsTest extends AppTestBase {

    /** A new onboarded user of the given sex; returns {phone, uid}. */
    private String[] user(int sex) {
        // The user stays logged in after this returns, so creating several users in a row leaves
        // only the last one signed in.
        String phone = newPhone();
        as(phone);
        // Index 0 of the result is the phone used to log in and index 1 is the uid string that
        // onboard returns, which is what chats and intents are keyed on.
        return new String[]{phone, onboard(sex, "浙江-杭州")};
    }

    /** Logs the device's user out (as G1 does) and this phone in. */
    private Activity as(String phone) {
        // Clearing first means every switch starts from no session rather than logging in over the
        // previous user's session.
        UserSession.getInstance().clearSession();
        return login(phone);
    }

    private MessageFragment messages(Activity main) {
        ((MainActivity) main).showTab(3);
        // The fragment must be attached before fragments[3] is read; the cast relies on tab index
        // 3 holding the MessageFragment.
        settle();
        return (MessageFragment) ((MainActivity) main).fragments[3];
    }

    /** The user pays an order the screen's tap creates; the payment provider confirms it. */
    private void pay(Runnable tap) {
        // The order id is captured before the tap so waitFor can tell when a new order appears;
        // Objects.equals also copes with a null id when no order exists yet.
        String old = backend.lastOrderId();
        tap.run();
        waitFor(() -> !Objects.equals(old, backend.lastOrderId()));
        // markPaid must report success, otherwise the later VIP or certification checks would fail
        // with less clear messages.
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    private void payRealNameFee() {
        CertificationActivity c = open(CertificationActivity.class, "");
        // The confirm button is only tapped once vipItem has loaded, so that the tap actually
        // creates an order for pay() to detect.
        waitFor(() -> c.vipItem != null);
        pay(c.btConfirm::performClick);
    }

    private void buyVip() {
        BuyVipActivity v = open(BuyVipActivity.class, "");
        // More than one item is required because the row at adapter position 1 is the one tapped.
        waitFor(() -> v.recyclerView.getAdapter().getItemCount() > 1);
        pay(() -> row(v.recyclerView, 1).performClick());
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView in these tests has no real window, so it is measured and laid out at
        // exactly 1080 by 8000 px to bind its view holders; a position outside that area would
        // have no holder and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Linear scan by conversation id; returns -1 when the id is absent, which the review-mode test
     * checks directly.
     */
    private static int indexOf(ConversationListAdapter list, String id) {
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private ChatActivity chat(Activity from, String id) {
        // "TA" is passed as the third argument; openNext then returns the ChatActivity that this
        // call started from the given activity.
        ChatNavigator.startChat(from, id, "TA");
        settle();
        return (ChatActivity) openNext(from);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    /** The screen the activity started last, as "class:intent_type". */
    private static String started(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls in a row
        // see two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The regex strips everything up to the last dot, so
        // "com.galvimex.project.ui.UserInfoActivity" becomes "UserInfoActivity"; a null extra
        // would print as "null", so an expected value like "BuyVipActivity:" means the extra was
        // an empty string.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + next.getStringExtra("intent_type");
    }

    @Test
    public void aMessageArrivesIsAnsweredAndShowsInTheChatAndTheList() {
        // a and c are sex 1 and b is sex 2; a writes to b, and c is used to show that the
        // conversation is per pair.
        String[] a = user(1), b = user(2), c = user(1);
        ChatActivity sent = chat(as(a[0]), b[1]);
        send(sent, "你好");
        // The chat holds two items once the sent message has been added.
        waitFor(() -> sent.chatLayout.getMessageLayout().getAdapter().getItemCount() == 2);
        // c's chat with the same partner has only one item, so a's message did not leak into it.
        assertEquals(1, chat(as(c[0]), b[1]).chatLayout.getMessageLayout().getAdapter().getItemCount()); // not a's chat
        Activity main = as(b[0]);
        MessageFragment f = messages(main);
        ConversationListAdapter list = f.conversationListLayout.getAdapter();
        // Four fixed conversations come first in this order; with a's row that makes five, so c's
        // chat and b's own id add no rows.
        assertEquals("1", list.getItem(0).getId());
        assertEquals("admin", list.getItem(1).getId());
        assertEquals("xdlb", list.getItem(2).getId());
        assertEquals("jhwx", list.getItem(3).getId());
        assertEquals(5, list.getItemCount()); // a's row only: none of c, none of her own id
        int i = indexOf(list, a[1]);
        // One unread message from a, shown with its text as the last message of the row.
        assertEquals(1, list.getItem(i).getUnRead());
        assertEquals("你好", ((TextView) row(f.conversationListLayout, i).findViewById(R.id.conversation_last_msg)).getText().toString());
        row(f.conversationListLayout, i).performClick();
        settle();
        ChatActivity chat = (ChatActivity) openNext(main);
        RecyclerView messages = chat.chatLayout.getMessageLayout();
        assertEquals(2, messages.getAdapter().getItemCount());
        // The nickname falls back to "用户" followed by a's uid because a never set one.
        waitFor(() -> chat.nicknameText.getText().toString().equals("用户" + a[1]));
        // Markup must appear as literal text both in the bubble and in the list row.
        send(chat, "你也好 <b>ok</b>");
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("你也好 <b>ok</b>", ((TextView) row(messages, 2).findViewById(R.id.msg_body_tv)).getText().toString());
        View conversation = row(f.conversationListLayout, indexOf(list, a[1]));
        assertEquals("你也好 <b>ok</b>", ((TextView) conversation.findViewById(R.id.conversation_last_msg)).getText().toString());
        // a message of a type without a holder of its own (a file, say) is drawn by the text holder
        assertNotNull(CustomMessageAdapter.HolderFactory.createViewHolder(messages, messages.getAdapter(), 80, chat));
        // Opening the chat clears the unread badge.
        assertEquals(View.GONE, conversation.findViewById(R.id.conversation_unread).getVisibility());
        // CH6: a long press offers the kit's menu.
        row(messages, 2).performLongClick();
        // The second item of the long-press popup menu is the delete entry.
        assertEquals("删除", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1).getTitle().toString());
        // CH3: the card's avatar and the partner's message avatar open the partner's profile.
        chat.headImage.performClick();
        assertEquals("UserInfoActivity:" + a[1], started(chat));
        ((CustomMessageHolder) messages.findViewHolderForAdapterPosition(1)).leftIconView.performClick();
        assertEquals("UserInfoActivity:" + a[1], started(chat));
    }

    @Test
    public void notificationsGoToAnyChannelAndWhenSwitchedOffOpenTheSettings() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are created before posting so that the notification has a channel to go to.
        NotificationHelper.createChannels(app);
        NotificationHelper.showNotification(app, "群消息", "你好", NotificationHelper.CHANNEL_CHAT_GROUP, MainActivity.class);
        // Posting to the group channel still yields exactly one notification.
        assertEquals(1, shadowOf(manager).size()); // a channel never created
        shadowOf(manager).setNotificationsEnabled(false);
        // With notifications switched off, this overload posts nothing and instead opens the app's
        // notification settings.
        NotificationHelper.showNotification(app, "新消息", "你好", MainActivity.class);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings screen is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void theDailyChatQuotaSendsToBuyVipAndAVipChatsOn() {
        // Four men and one woman; b chats with p1 to p3 within the quota and hits the limit on p4.
        String[] p1 = user(1), p2 = user(1), p3 = user(1), p4 = user(1), b = user(2);
        Activity main = as(b[0]);
        for (String[] p : new String[][]{p1, p2, p3}) {
            ChatActivity chat = chat(main, p[1]);
            send(chat, "你好");
            waitFor(() -> chat.chatLayout.getMessageLayout().getAdapter().getItemCount() == 2);
        }
        ChatActivity chat = chat(main, p4[1]);
        send(chat, "你好");
        // The limit shows a dialog rather than sending; the chat keeps its single item.
        waitFor(() -> inWindows(R.id.tv_content) != null);
        assertEquals("今日的聊天次数已用完，升级成为VIP会员，突破限制，开启无限畅聊", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        assertEquals(1, chat.chatLayout.getMessageLayout().getAdapter().getItemCount());
        inWindows(R.id.bt_confirm).performClick();
        // The dialog's confirm button leads to the VIP purchase screen.
        assertEquals("BuyVipActivity:", started(chat));
        buyVip();
        // b logs in again after buying before retrying p4, and this time the message goes through.
        ChatActivity vip = chat(as(b[0]), p4[1]);
        send(vip, "你好");
        waitFor(() -> vip.chatLayout.getMessageLayout().getAdapter().getItemCount() == 2);
    }

    @Test
    public void aBlockedPartnerGetsNoMessageAndTheMenuReports() {
        String[] a = user(1), b = user(2);
        Activity main = as(b[0]);
        ChatActivity chat = chat(main, a[1]);
        // The title bar's menu opens on a click on the right icon's parent view, not the icon
        // itself.
        View menu = (View) chat.titleBar.getRightIcon().getParent();
        menu.performClick();
        inWindows(R.id.bt_add_black).performClick();
        waitFor(() -> "屏蔽成功".equals(toast()));
        send(chat, "在吗");
        // After blocking, sending only shows a toast and the message is not added.
        waitFor(() -> "你已将对方拉黑".equals(toast()));
        assertEquals(1, chat.chatLayout.getMessageLayout().getAdapter().getItemCount());
        menu.performClick();
        inWindows(R.id.bt_delete).performClick();
        // The second menu entry opens the report screen for the partner's uid.
        assertEquals("ReportActivity:" + a[1], started(chat));
        // CH6: the voice switch asks for the microphone.
        chat.findViewById(R.id.voice_input_switch).performClick();
        settle();
        // The runtime permission request is checked through the intent the activity starts for it.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(chat).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // CH4: system messages are read-only, without menu or card.
        ChatActivity admin = chat(main, "admin");
        assertEquals(View.GONE, admin.chatLayout.getInputLayout().getVisibility());
        assertEquals(View.GONE, admin.titleBar.getRightIcon().getVisibility());
        assertNull(admin.exchangeWechatView);
    }

    @Test
    public void aWeChatExchangeAsksForTheIdOnceAndIsAnsweredFromTheList() {
        String[] a = user(1), c = user(2), b = user(2);
        Map<String, String> wx = new HashMap<>();
        wx.put("wx_no", "wx_c");
        as(c[0]);
        // c sets a WeChat id and asks a for an exchange before b does, so a ends up with two
        // requests.
        ServiceHolder.get().updateUserInfo(wx).blockingFirst();
        ServiceHolder.get().exchangeWeChat(a[1], "1").blockingFirst();
        ChatActivity chat = chat(as(b[0]), a[1]);
        chat.wechatText.performClick();
        waitFor(() -> inWindows(R.id.editText) != null);
        // Confirming with an empty field leaves the dialog open, as the next assertion checks.
        inWindows(R.id.bt_confirm).performClick();
        settle();
        assertNotNull(inWindows(R.id.editText));
        ((EditText) inWindows(R.id.editText)).setText(" wx_b ");
        inWindows(R.id.bt_confirm).performClick();
        waitFor(() -> "交换微信申请已发送给对方，对方同意后，您可以在消息中心查看".equals(toast()));
        assertNull(inWindows(R.id.editText));

        Activity main = as(a[0]);
        // A message in conversation "1" must not push the pinned rows out of their order.
        ConversationManagerKit.receiveMessage("1", "欢迎"); // the helper's row comes first; the pinned rows stay
        MessageFragment f = messages(main);
        ConversationListAdapter pinned = f.conversationListLayout.getAdapter();
        assertEquals("1 admin xdlb jhwx", pinned.getItem(0).getId() + " " + pinned.getItem(1).getId() + " "
                + pinned.getItem(2).getId() + " " + pinned.getItem(3).getId());
        // Row 3 ("jhwx") counts the two exchange requests as unread.
        waitFor(() -> pinned.getItem(3).getUnRead() == 2);
        row(f.conversationListLayout, 3).performClick();
        // Until the real-name fee is paid, the row leads to certification instead of the list.
        assertEquals("CertificationActivity:", started(main));
        payRealNameFee();
        main = as(a[0]);
        row(messages(main).conversationListLayout, 3).performClick();
        MiniUserListActivity list = (MiniUserListActivity) openNext(main);
        assertEquals("交换微信列表", list.tvTitle.getText().toString());
        RecyclerView rows = list.views.get(0).recyclerView;
        waitFor(() -> list.views.get(0).getAdapter().getData().size() == 2);
        // The order of the two requests is not fixed, so b's row is located by uid and c's is the
        // other index.
        int fromB = list.views.get(0).getAdapter().getData().get(0).getUid() == Integer.parseInt(b[1]) ? 0 : 1;
        row(rows, fromB).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> inWindows(R.id.editText) != null);
        ((EditText) inWindows(R.id.editText)).setText("wx_a");
        inWindows(R.id.bt_confirm).performClick();
        // Status 1 marks an accepted request and status 2 a declined one.
        waitFor(() -> list.views.get(0).getAdapter().getData().get(fromB).getStatus() == 1);
        assertEquals("Ta的微信：wx_b", ((TextView) row(rows, fromB).findViewById(R.id.tv_message)).getText().toString());
        row(rows, fromB).findViewById(R.id.bt_copy).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_b", clip.getPrimaryClip().getItemAt(0).getText().toString());
        row(rows, 1 - fromB).findViewById(R.id.tv_cancle).performClick();
        waitFor(() -> list.views.get(0).getAdapter().getData().get(1 - fromB).getStatus() == 2);
        assertEquals("你拒绝了Ta的交换微信申请", ((TextView) row(rows, 1 - fromB).findViewById(R.id.tv_message)).getText().toString());
        as(b[0]);
        MiniUserListActivity mine = open(MiniUserListActivity.class, "交换微信");
        // On b's side, page 1 lists the requests she sent, now answered with a's id.
        mine.viewPager.setCurrentItem(1);
        waitFor(() -> mine.views.get(1).getAdapter().getData().size() == 1);
        View asked = row(mine.views.get(1).recyclerView, 0);
        assertEquals("Ta的微信：wx_a", ((TextView) asked.findViewById(R.id.tv_message)).getText().toString());
        asked.performClick();
        assertEquals("UserInfoActivity:" + a[1], started(mine));
    }

    @Test
    public void visitorsAndHeartsShowOneRowToNonVipsAndAllToVips() {
        String[] a1 = user(1), a2 = user(1), c = user(2), b = user(2);
        // a1 and a2 view and beckon b; c, also a woman, only views.
        for (String[] x : new String[][]{a1, a2, c}) {
            as(x[0]);
            ServiceHolder.get().getUserDetail(b[1]).blockingFirst();
            if (x != c) ServiceHolder.get().beckon(Integer.parseInt(b[1]), 1).blockingFirst();
        }
        as(b[0]);
        // b beckons a1, which later appears on page 1 of the heart list.
        ServiceHolder.get().beckon(Integer.parseInt(a1[1]), 1).blockingFirst();
        MainActivity main = (MainActivity) as(b[0]);
        MessageFragment f = messages(main);
        // The unread count of row 2 reflects the two hearts b received.
        waitFor(() -> f.conversationListLayout.getAdapter().getItem(2).getUnRead() == 2);
        f.llVisitor.performClick();
        assertEquals("CertificationActivity:", started(main));
        payRealNameFee();
        main = (MainActivity) as(b[0]);
        // Three profile views are recorded; the session is polled until it holds them.
        waitFor(() -> UserSession.getInstance().getUserInfo().getSee_record_count() == 3);
        MessageFragment f2 = messages(main);
        assertEquals("最近有3位优质异性对你感兴趣", f2.tvVisitorNumnum.getText().toString());
        f2.llVisitor.performClick();
        MiniUserListActivity visitors = (MiniUserListActivity) openNext(main);
        waitFor(() -> visitors.footerView != null);
        // A non-VIP user sees one row and a footer that invites the VIP purchase.
        assertEquals(1, visitors.views.get(0).getAdapter().getData().size());
        assertEquals("最近有3位优质异性对你感兴趣", visitors.countText.getText().toString());
        visitors.submitButton.performClick();
        assertEquals("BuyVipActivity:", started(visitors));

        MiniUserListActivity hearts = open(MiniUserListActivity.class, "心动");
        waitFor(() -> hearts.footerView != null);
        assertEquals("最近有3位优质异性对你心动", hearts.countText.getText().toString());
        row(hearts.views.get(0).recyclerView, 0).performClick();
        String first = "" + hearts.views.get(0).getAdapter().getData().get(0).getUid();
        assertEquals("UserInfoActivity:" + first, started(hearts));
        hearts.viewPager.setCurrentItem(1);
        waitFor(() -> hearts.views.get(1).getAdapter().getData().size() == 1);
        assertEquals(Integer.parseInt(a1[1]), hearts.views.get(1).getAdapter().getData().get(0).getUid());
        hearts.viewPager.setCurrentItem(0);
        buyVip();
        weChatPaid();
        // After VIP is bought and the WeChat payment goes through, all rows load and the footer
        // hides.
        waitFor(() -> UserSession.getInstance().isVip() && hearts.views.get(0).getAdapter().getData().size() == 2);
        assertEquals(View.GONE, hearts.footerView.getVisibility());
        MiniUserListActivity all = open(MiniUserListActivity.class, "访客");
        waitFor(() -> all.views.get(0).getAdapter().getData().size() == 3);
        // A VIP opening the visitor list gets no footer at all.
        assertNull(all.footerView);
        List<MiniUserListBean.DataBean> rows = all.views.get(0).getAdapter().getData();
        int same = 0;
        while (rows.get(same).getUid() != Integer.parseInt(c[1])) same++;
        row(all.views.get(0).recyclerView, same).performClick();
        assertEquals("不能查看同性资料", toast());
        // Picks an index other than c's: when c is at 2 it takes 1, otherwise 2.
        int other = same == 2 ? 1 : 2;
        row(all.views.get(0).recyclerView, other).performClick();
        assertEquals("UserInfoActivity:" + rows.get(other).getUid(), started(all));
    }

    @Test
    public void reviewModeHidesTheWeChatExchange() {
        String[] a = user(1), b = user(2);
        UserSession.getInstance().clearSession();
        // Review mode is set before the splash screen so that the status it loads reflects it.
        backend.reviewMode = 1;
        try {
            open(SplashActivity.class, "");
            waitFor(() -> UserSession.getInstance().getStatus() == 1);
            Activity main = login(b[0]);
            ConversationListAdapter list = messages(main).conversationListLayout.getAdapter();
            assertEquals("xdlb", list.getItem(2).getId());
            // In review mode the "jhwx" row is gone and "xdlb" stays at index 2.
            assertEquals(-1, indexOf(list, "jhwx"));
            assertNull(chat(main, a[1]).exchangeWechatView);
        } finally {
            // Restored in finally so the later tests run with review mode off even if this one
            // fails.
            backend.reviewMode = 0;
        }
    }
}
