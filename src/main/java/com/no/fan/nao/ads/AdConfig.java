/*
 * Holds ad settings in two places. Static fields keep this process's switches, counters and
 * limits, and they start from their defaults on every new process. String values are kept in the
 * private ad_config preferences file and last across launches. Each getter returns the stored
 * string, or null if it was never set. Each setter stores its value with apply, which updates the
 * in-memory copy at once and writes to disk in the background.
 */
package com.no.fan.nao.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.no.fan.nao.App;

/**
 * Ad switches and limits for this run; the app id and slot ids the launcher fetches are kept in
 * preferences, so a later launch knows them before its fetch.
 */
public class AdConfig {
    public static final String appKey = "";

    /**
     * AdManager checks this flag before each interstitial, together with interstitialCounter
     * against maxInterstitialCount. With a limit of 8 and a counter of 8, no ad is tried and the
     * caller goes on.
     */
    public static boolean adsDisabled;
    /**
     * AdManager maps 0 to download type 1 and any other value to 0. The launcher tests expect it
     * to take the config's vacation value, for example 7.
     */
    public static int downloadMode;
    public static int popupCounter;
    public static int interstitialCounter;
    public static int maxPopupCount;
    public static int maxInterstitialCount;

    /**
     * The file is fetched on every access. The platform caches the SharedPreferences instance per
     * file name, so repeated lookups are cheap.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, null);
    }

    private static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getAppId() {
        return get("appId");
    }

    public static void setAppId(String appId) {
        set("appId", appId);
    }

    public static String getSplashSlotId() {
        return get("splashSlotId");
    }

    public static void setSplashSlotId(String slotId) {
        set("splashSlotId", slotId);
    }

    public static String getFullScreenSlotId() {
        return get("fullScreenSlotId");
    }

    public static void setFullScreenSlotId(String slotId) {
        set("fullScreenSlotId", slotId);
    }

    public static void setRewardSlotId(String slotId) {
        set("rewardSlotId", slotId);
    }

    public static String getBannerSlotId() {
        return get("bannerSlotId");
    }

    public static void setBannerSlotId(String slotId) {
        set("bannerSlotId", slotId);
    }

    public static void setDefaultSlot(String slotId) {
        set("defaultSlot", slotId);
    }
}
