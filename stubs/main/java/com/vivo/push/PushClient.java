// Stand-in for the vivo push SDK: an outside service (vivo push) that can't be had here.
package com.vivo.push;

import android.content.Context;

/** No vivo push service here, so initialising connects to nothing. */
public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }
}
