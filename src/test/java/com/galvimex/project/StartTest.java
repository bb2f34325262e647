/*
 * End-to-end checks of the first screens against the test backend: the splash consent dialog and
 * its two entry points, the scrolling splash background, and SMS-code login. They also cover
 * routing by profile, session restore on relaunch and a session ended by the server. Each test
 * drives real activities through AppTestBase's helpers and reads results from the views, from the
 * UserSession singleton and from what the backend recorded, such as lastCode.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.flyco.tablayout.CommonTabLayout;
import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.ui.login.WriteBasicInfoActivity;
import com.galvimex.project.ui.stroll.StrollChooseSexActivity;
import com.galvimex.project.widet.InfiniteImageView;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashOffersLoginAndGuestAndAsksForConsentOnce() {
        SplashActivity splash = open(SplashActivity.class, "");
        assertEquals("登录", splash.btLogin.getText().toString());
        assertEquals(View.VISIBLE, splash.btStroll.getVisibility());
        // Consent starts unaccepted, which is why the dialog looked up next is present at all.
        assertFalse(UserSession.getInstance().isProtocolAccepted());
        TextView agree = inWindows(R.id.bt_confirm);
        assertEquals("同意", agree.getText().toString());
        TextView content = inWindows(R.id.tv_content); // PD2: the links open the pages of the configured server
        Spanned text = (Spanned) content.getText();
        // links[0] is the user agreement and links[1] the privacy policy, in span order; each
        // click starts an activity whose intent_type extra is the page title, a comma, then the
        // page URL on the backend.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("用户协议," + backend.baseUrl() + "/admin1/agreement", shadowOf(splash).getNextStartedActivity().getStringExtra("intent_type"));
        links[1].onClick(content);
        assertEquals("隐私协议," + backend.baseUrl() + "/admin1/privacy_agreement", shadowOf(splash).getNextStartedActivity().getStringExtra("intent_type"));
        agree.performClick();
        settle();
        assertTrue(UserSession.getInstance().isProtocolAccepted());
        // Once agreed, the consent dialog is gone from every window.
        assertNull(inWindows(R.id.bt_confirm));
        splash.btStroll.performClick();
        assertEquals(StrollChooseSexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.btLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashBackgroundScrollsEitherWayResumesWhenReattachedAndTilesAnyDrawable() {
        SplashActivity splash = open(SplashActivity.class, "");
        // The background is found only by its position as the layout's first child.
        InfiniteImageView background = (InfiniteImageView) ((ViewGroup) splash.findViewById(R.id.constraintLayout)).getChildAt(0);
        ViewGroup parent = (ViewGroup) background.getParent();
        // Detaching stops the scroll and re-attaching restarts it, as seen through the running
        // flag.
        parent.removeView(background);
        assertFalse(background.running);
        parent.addView(background);
        assertTrue(background.running);
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // A negative speed scrolls the other way; after 20 frames the offset must have wrapped to
        // stay under the drawable's intrinsic height plus 100, instead of growing with every
        // frame.
        background.setPixelSpeed(-100);
        for (int i = 0; i < 20; i++) background.draw(canvas);
        assertTrue(background.offset + "", background.offset < background.drawable.getIntrinsicHeight() + 100); // wrapped
        // A ColorDrawable reports -1 as its intrinsic size; the view must still draw, and one
        // frame leaves the offset at exactly 200.
        background.setDrawable(new ColorDrawable(Color.WHITE)); // no size of its own
        background.draw(canvas);
        assertEquals(200, background.offset); // drawn, and the next frame asked for
    }

    @Test
    public void newUserLogsInAndIsSentToBasicInfo() {
        // A fresh number has no profile yet, so login routes to the basic-info screen, not to
        // main.
        Activity next = login(newPhone());
        assertTrue(next instanceof WriteBasicInfoActivity);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void userWithSexLandsOnMainWithFiveTabs() {
        String phone = newPhone();
        login(phone);
        // After onboarding with 1 and a region, the second login of the same number must land on
        // MainActivity.
        onboard(1, "浙江-杭州");
        Activity next = login(phone);
        assertTrue(next instanceof MainActivity);
        CommonTabLayout tab = next.findViewById(R.id.tab);
        assertEquals(5, tab.getTabCount());
        TUIKit.unInit(); // the app starts again: the saved session goes to the main screen, signed in to IM
        SplashActivity splash = open(SplashActivity.class, "");
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        settle();
        // settle lets the IM login run; the IM user must then equal the saved session's uid.
        assertEquals(UserSession.getInstance().getUid(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anExpiredSessionLogsOutToTheSplash() {
        String phone = newPhone();
        login(phone);
        onboard(1, "浙江-杭州");
        Activity main = login(phone);
        // The same number logs in on another phone, which ends this session on the server.
        ServiceHolder.get().sendSmsCode(phone, "", "").blockingFirst();
        // lastCode is the code the backend recorded for this number, which the test reads in place
        // of the SMS.
        ServiceHolder.get().loginByPhone(phone, backend.lastCode(phone), "").blockingFirst();
        ((MainActivity) main).showTab(4);
        waitFor(main::isFinishing);
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("login", splash.getStringExtra("intent_type"));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void loginRefusesWrongCodeAndBadPhoneNumbers() {
        LoginActivity login = open(LoginActivity.class, "");
        // Validation is checked in order: empty phone, then a 5-digit number, then a missing code;
        // until get-code is tapped with a valid number, the backend records no code.
        login.findViewById(R.id.bt_get_code).performClick();
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("12345");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入验证码", toast());
        assertNull(backend.lastCode(phone));
        login.findViewById(R.id.bt_get_code).performClick();
        waitFor(() -> backend.lastCode(phone) != null);
        // Always differs from the real code: 000000, or 111111 when the real code happens to be
        // 000000.
        String wrong = backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        login.findViewById(R.id.bt_login).performClick();
        // The refusal arrives from the server later, so the toast is waited for; the screen stays
        // open and no session is saved.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
