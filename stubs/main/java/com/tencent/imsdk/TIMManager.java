// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

/** Holds the logged-in user. Results are reported later on the main thread, as a server's would be. */
public class TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TIMManager instance = new TIMManager();
    private static Handler main;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Any non-empty userSig is accepted in this stub, whereas the SDK has the server check it
     * before login succeeds.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "identifier and userSig are required"));
            return;
        }
        loginUser = identifier;
        post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        final boolean wasLoggedIn = loginUser != null;
        loginUser = null;
        if (callBack != null) {
            post(() -> {
                if (wasLoggedIn) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
        }
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }
}
