// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
