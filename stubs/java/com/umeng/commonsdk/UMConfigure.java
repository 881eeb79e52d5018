// Small stand-in for Umeng's UMConfigure, written for this app: no analytics, it only keeps the
// values it is given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey, channel, pushSecret;
    private static int deviceType;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String chan) {
        appKey = key;
        channel = chan;
    }

    public static void init(Context context, String key, String chan, int type, String secret) {
        preInit(context, key, chan);
        deviceType = type;
        pushSecret = secret;
    }
}
