// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;

    /**
     * sdkAppID is ignored in this stub, whereas TUIKit uses it to initialise the IM SDK.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs kitConfigs) {
        appContext = context.getApplicationContext();
        configs = kitConfigs;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Logs userid in; the callback runs later on the main thread. */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        if (appContext == null) {
            callback.onError("TUIKit", 6013, "TUIKit.init was not called");
            return;
        }
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    /** Ends the IM session. The kit stays usable, so a later login works without a new init. */
    public static void unInit() {
        TIMManager.getInstance().logout(null);
    }
}
