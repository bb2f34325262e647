/*
 * Normalizes errors from the HTTP layer into ApiException and reacts once per failure, either with
 * an EventBus post for mapped codes or with a short toast. The same exception object is returned,
 * so callers can still inspect its code.
 */
package app.http.error;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.exception.ApiException;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Turns any request failure into an ApiException. Server codes listed in EVENTS post the matching
 * MessageEvent (with desc as its data) for BaseActivity's dialogs and forced logout; -1014 is left
 * to its callers (they open the WeChat popup); any other failure is toasted.
 */
public class ErrorHandler {
    public static final int NETWORK_ERROR = -100;
    public static final int HTTP_ERROR = -101;
    public static final int PARSE_ERROR = -102;
    public static final int NO_WECHAT = -1014;

    /**
     * Server error code to event. The numbers are this app's choice; the server must use the same
     * ones. Public and mutable so a different server's codes can be mapped in.
     */
    public static final Map<Integer, String> EVENTS = new HashMap<>();

    static {
        EVENTS.put(-1001, "go_login_activity");
        EVENTS.put(-1002, "GO_STATEMENTACTIVITY");
        EVENTS.put(-1003, "go_certification_activity");
        EVENTS.put(-1004, "show_rz_dialog");
        EVENTS.put(-1005, "go_manual_rz");
        EVENTS.put(-1006, "go_writemustinfo_activity");
        EVENTS.put(-1007, "go_writeallinfo_activity");
        EVENTS.put(-1012, "go_buy_vip_activity");
    }

    public static Throwable toApiException(Throwable throwable) {
        ApiException exception;
        // A server-reported ApiException keeps its own code and message; other failures get the
        // local codes -100 to -102 with fixed messages.
        if (throwable instanceof ApiException) {
            exception = (ApiException) throwable;
        } else if (throwable instanceof HttpException) {
            exception = new ApiException(HTTP_ERROR, "服务器异常(" + ((HttpException) throwable).code() + ")");
        } else if (throwable instanceof IOException) {
            exception = new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        } else if (throwable instanceof JsonParseException) {
            exception = new ApiException(PARSE_ERROR, "数据解析失败");
        } else {
            // Anything unrecognised is also reported under PARSE_ERROR.
            exception = new ApiException(PARSE_ERROR, "请求失败");
        }
        // Example: code -1001 posts "go_login_activity" and shows no toast; an HTTP 500 becomes
        // -101, is not mapped, and is toasted.
        String event = EVENTS.get(exception.getCode());
        if (event != null) {
            EventBus.getDefault().post(new MessageEvent(event, exception.getMessage()));
        } else if (exception.getCode() != NO_WECHAT && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.showShort(exception.getMessage());
        }
        return exception;
    }
}
