// Small stand-in for Umeng's UMConfigure, written for this app: no analytics, it only keeps the
// values it is given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context context;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context ctx, String key, String chan) {
        context = ctx.getApplicationContext();
        appKey = key;
        channel = chan;
    }

    public static void init(Context ctx, String key, String chan, int type, String secret) {
        preInit(ctx, key, chan);
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }
}
