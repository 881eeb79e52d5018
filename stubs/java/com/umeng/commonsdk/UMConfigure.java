// Plain stand-in for Umeng's UMConfigure, written for this app: no analytics, its methods do nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String chan) {
    }

    public static void init(Context context, String key, String chan, int type, String secret) {
    }
}
