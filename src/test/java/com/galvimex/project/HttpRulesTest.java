/*
 * Checks the network rules the UI tests rest on. It covers how the response envelope's data is
 * decoded, how server error codes become ApiException and EventBus events, and how UserSession
 * derives VIP and certification status. During the error test the class registers itself with
 * EventBus and collects every MessageEvent in a list, so assertions read events in arrival order.
 */
package com.galvimex.project;

import app.filter.options.UserSession;
import app.http.GsonFactory;
import app.http.ServiceHolder;
import app.http.error.ErrorHandler;
import app.http.gson.GsonResponseBodyConverter;
import app.network.transform.ResponseTransformers;

import com.galvimex.project.bean.ConfigBean;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.exception.ApiException;
import com.galvimex.project.http.response.Response;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The envelope, error mapping and session rules every job rests on. */
public class HttpRulesTest extends AppTestBase {
    /**
     * Filled by onEvent only while this instance is registered. Index 0 is the first event posted
     * after registration.
     */
    public final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void envelopeDecodesBase64BeansPlainStringsAndServerTime() throws IOException {
        // The backend's reviewMode comes back as is_shenhe. The same call records the server time
        // in the session, in seconds, which is checked to be within a minute of the device clock.
        backend.reviewMode = 1;
        ConfigBean config = ServiceHolder.get().getConfig("").compose(ResponseTransformers.unwrapResponse()).blockingFirst();
        assertEquals(1, config.getIs_shenhe());
        assertTrue(Math.abs(UserSession.getInstance().getServerTime() - System.currentTimeMillis() / 1000) < 60);
        backend.reviewMode = 0;
        String phone = newPhone();
        // When data is a plain string, unwrapping yields the string itself.
        String sent = ServiceHolder.get().sendSmsCode(phone, "", "").compose(ResponseTransformers.unwrapResponse()).blockingFirst();
        assertEquals("验证码已发送", sent);
        // data that is JSON itself, not a string, is parsed as it stands
        Type type = new TypeToken<Response<ConfigBean>>() { }.getType();
        // Builds the converter by hand to feed it a body whose data is a JSON object rather than a
        // string.
        Response<ConfigBean> plain = new GsonResponseBodyConverter<Response<ConfigBean>>(GsonFactory.getGson(), null, type)
                .convert(ResponseBody.create(null, "{\"error\":0,\"data\":{\"is_shenhe\":1}}"));
        assertEquals(1, plain.getData().getIs_shenhe());
        // the message counts' form carries the session even with no ids
        UserSession.getInstance().saveLogin(ServiceHolder.get().loginByPhone(phone, backend.lastCode(phone), "").compose(ResponseTransformers.unwrapResponse()).blockingFirst());
        assertTrue(ServiceHolder.get().getMsgList(null).compose(ResponseTransformers.unwrapResponse()).blockingFirst().toString().contains("beckoning"));
    }

    @Test
    public void serverErrorsBecomeApiExceptionsAndGateEvents() {
        EventBus.getDefault().register(this);
        try {
            // A made-up code is rejected. The server's message is both thrown and shown as a
            // toast.
            ServiceHolder.get().loginByPhone(newPhone(), "123456", "").compose(ResponseTransformers.unwrapResponse()).blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("验证码错误", e.getMessage());
            assertEquals("验证码错误", toast());
        }
        // Without a session the server refuses, which forces a logout.
        try {
            // No login succeeded in this test, so the server answers -1001. That code posts
            // go_login_activity as the first event.
            ServiceHolder.get().getUserDetail(null).compose(ResponseTransformers.unwrapResponse()).blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals(-1001, e.getCode());
        }
        assertEquals("go_login_activity", events.get(0).message);
        // Called directly, -1012 posts go_buy_vip_activity with the message as its data, while
        // -1014 posts nothing, so the count stays at two.
        ErrorHandler.toApiException(new ApiException(-1012, "今日的聊天次数已用完"));
        assertEquals("go_buy_vip_activity", events.get(1).message);
        assertEquals("今日的聊天次数已用完", events.get(1).data);
        ErrorHandler.toApiException(new ApiException(-1014, "没有微信号"));
        assertEquals(2, events.size());
        // An IOException maps to NETWORK_ERROR and shows the connection-failure toast.
        assertEquals(ErrorHandler.NETWORK_ERROR, ((ApiException) ErrorHandler.toApiException(new IOException())).getCode());
        assertEquals("网络连接失败，请检查网络", toast());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void vipAndCertificationRules() {
        UserSession session = UserSession.getInstance();
        LoginBean bean = new LoginBean();
        // VIP holds while the server time is strictly below vip_exprie: 999 counts as VIP and 1000
        // does not.
        bean.setVip_exprie(1000);
        bean.setRz_status(1);
        session.saveLogin(bean);
        session.setServerTime(999);
        assertTrue(session.isVip());
        session.setServerTime(1000);
        assertFalse(session.isVip());
        assertTrue(session.isCertified());
        // Changing rz_self on the bean after saveLogin flips isCertified to false, so the session
        // reads the current state of the bean it was given.
        bean.setRz_self(1);
        assertFalse(session.isCertified());
    }
}
