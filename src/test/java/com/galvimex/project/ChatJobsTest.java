package com.galvimex.project;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.galvimex.project.ui.MessageFragment;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.dynamic.ReportActivity;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.message.ChatActivity;
import com.galvimex.project.ui.message.MiniUserListActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.chat.message.ChatNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatJobsTest extends AppTestBase {

    /** A new onboarded user of the given sex; returns {phone, uid}. */
    private String[] user(int sex) {
        String phone = newPhone();
        as(phone);
        Map<String, String> info = new HashMap<>();
        info.put("sex", "" + sex);
        info.put("age", "30");
        info.put("city", "浙江-杭州");
        info.put("mar_time", "一年内");
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        return new String[]{phone, UserSession.getInstance().getUid2()};
    }

    /** Logs the device's user out (as G1 does) and this phone in. */
    private Activity as(String phone) {
        UserSession.getInstance().clearSession();
        return login(phone);
    }

    private MessageFragment messages(Activity main) {
        ((MainActivity) main).showTab(3);
        settle();
        return (MessageFragment) ((MainActivity) main).fragments[3];
    }

    /** The user pays an order the screen's tap creates; the payment provider confirms it. */
    private void pay(Runnable tap) {
        String old = backend.lastOrderId();
        tap.run();
        waitFor(() -> !Objects.equals(old, backend.lastOrderId()));
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    private void payRealNameFee() {
        CertificationActivity c = open(CertificationActivity.class, "");
        waitFor(() -> c.vipItem != null);
        pay(c.btConfirm::performClick);
    }

    private void buyVip() {
        BuyVipActivity v = open(BuyVipActivity.class, "");
        waitFor(() -> v.recyclerView.getAdapter().getItemCount() > 1);
        pay(() -> row(v.recyclerView, 1).performClick());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(ConversationListAdapter list, String id) {
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private ChatActivity chat(Activity from, String id) {
        ChatNavigator.startChat(from, id, "TA");
        settle();
        return (ChatActivity) openNext(from);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aMessageArrivesIsAnsweredAndShowsInTheChatAndTheList() {
        String[] a = user(1), b = user(2);
        Activity main = as(b[0]);
        ConversationManagerKit.receiveMessage(a[1], "你好");
        MessageFragment f = messages(main);
        ConversationListAdapter list = f.conversationListLayout.getAdapter();
        assertEquals("1", list.getItem(0).getId());
        assertEquals("admin", list.getItem(1).getId());
        assertEquals("xdlb", list.getItem(2).getId());
        assertEquals("jhwx", list.getItem(3).getId());
        int i = indexOf(list, a[1]);
        assertEquals(1, list.getItem(i).getUnRead());
        row(f.conversationListLayout, i).performClick();
        settle();
        ChatActivity chat = (ChatActivity) openNext(main);
        RecyclerView messages = chat.chatLayout.getMessageLayout();
        assertEquals(2, messages.getAdapter().getItemCount());
        waitFor(() -> chat.nicknameText.getText().toString().equals("用户" + a[1]));
        send(chat, "你也好");
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("你也好", ((TextView) row(messages, 2).findViewById(R.id.msg_body_tv)).getText().toString());
        assertEquals("你也好", list.getItem(indexOf(list, a[1])).getLastMessage().getExtra());
        assertEquals(0, list.getItem(indexOf(list, a[1])).getUnRead());
        // CH3: the card's avatar and the partner's message avatar open the partner's profile.
        chat.headImage.performClick();
        assertEquals(a[1], shadowOf(chat).getNextStartedActivity().getStringExtra("intent_type"));
        ((app.chat.message.CustomMessageHolder) messages.findViewHolderForAdapterPosition(1)).leftIconView.performClick();
        assertEquals(UserInfoActivity.class.getName(), started(chat));
    }

    @Test
    public void theDailyChatQuotaSendsToBuyVipAndAVipChatsOn() {
        String[] p1 = user(1), p2 = user(1), p3 = user(1), p4 = user(1), b = user(2);
        Activity main = as(b[0]);
        for (String[] p : new String[][]{p1, p2, p3}) {
            ChatActivity chat = chat(main, p[1]);
            send(chat, "你好");
            waitFor(() -> chat.chatLayout.getMessageLayout().getAdapter().getItemCount() == 2);
        }
        ChatActivity chat = chat(main, p4[1]);
        send(chat, "你好");
        waitFor(() -> inWindows(R.id.tv_content) != null);
        assertEquals("今日的聊天次数已用完，升级成为VIP会员，突破限制，开启无限畅聊", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        assertEquals(1, chat.chatLayout.getMessageLayout().getAdapter().getItemCount());
        inWindows(R.id.bt_confirm).performClick();
        assertEquals(BuyVipActivity.class.getName(), started(chat));
        buyVip();
        ChatActivity vip = chat(as(b[0]), p4[1]);
        send(vip, "你好");
        waitFor(() -> vip.chatLayout.getMessageLayout().getAdapter().getItemCount() == 2);
    }

    @Test
    public void aBlockedPartnerGetsNoMessageAndTheMenuReports() {
        String[] a = user(1), b = user(2);
        Activity main = as(b[0]);
        ChatActivity chat = chat(main, a[1]);
        View menu = (View) chat.titleBar.getRightIcon().getParent();
        menu.performClick();
        inWindows(R.id.bt_add_black).performClick();
        waitFor(() -> "屏蔽成功".equals(toast()));
        send(chat, "在吗");
        waitFor(() -> "你已将对方拉黑".equals(toast()));
        assertEquals(1, chat.chatLayout.getMessageLayout().getAdapter().getItemCount());
        menu.performClick();
        inWindows(R.id.bt_delete).performClick();
        assertEquals(a[1], shadowOf(chat).getNextStartedActivity().getStringExtra("intent_type"));
        // CH6: the voice switch asks for the microphone.
        chat.findViewById(R.id.voice_input_switch).performClick();
        settle();
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(chat).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // CH4: system messages are read-only, without menu or card.
        ChatActivity admin = chat(main, "admin");
        assertEquals(View.GONE, admin.chatLayout.getInputLayout().getVisibility());
        assertEquals(View.GONE, admin.titleBar.getRightIcon().getVisibility());
        assertNull(admin.exchangeWechatView);
    }
}
