// Stand-in for Huawei's HMSAgent push helper: an outside service (Huawei push) that can't be had here.
package com.huawei.android.hms.agent;

import android.app.Application;

/** No Huawei push service here, so there is nothing to connect to. */
public final class HMSAgent {
    private HMSAgent() {
    }

    /**
     * Empty in this stub, unlike HMSAgent, which starts its HMS connection.
     */
    public static void init(Application application) {
    }
}
