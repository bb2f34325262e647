// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {
    /** The in-memory SDK runs inside the app's single process, so that process is the main one. */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
