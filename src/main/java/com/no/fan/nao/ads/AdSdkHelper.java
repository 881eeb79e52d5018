/*
 * Starts the ad SDK with the app id stored in AdConfig and the app's display name, reporting the
 * outcome to the caller's callback. AdManager later gets its ad loader through getAdManager.
 */
package com.no.fan.nao.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.no.fan.nao.App;
import com.no.fan.nao.R;

/**
 * Starts the ad SDK with the app id the launcher fetched.
 */
public class AdSdkHelper {
    public static void init(TTAdSdk.InitCallback callback) {
        // getAppId returns null until a config fetch has stored an id.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
