// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
