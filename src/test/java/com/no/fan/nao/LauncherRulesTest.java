/*
 * Checks how the launcher turns a fetched config into AdConfig state. Each launch sets the text
 * StandIn answers with, builds the launcher and requires MainActivity to start next. full() builds
 * a line keyed by package name and channel() one keyed by app id. Which fetch the launcher makes
 * depends on what the preferences already hold, and launchFull and launchByChannel set that up.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.no.fan.nao.activity.LauncherActivity;
import com.no.fan.nao.activity.MainActivity;
import com.no.fan.nao.ads.AdConfig;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's rules for the config it fetches: which fetch it makes, when ads go off, and the
 * ad limits. The channel in strings.xml is "huawei".
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRulesTest {
    @Before
    public void reset() throws Exception {
        // Only the static fields are reset. Stored preferences carry over between launches within
        // a test, and the second launch of the first test depends on that.
        StandIn.start();
        AdConfig.adsDisabled = false;
        AdConfig.maxPopupCount = 0;
        AdConfig.maxInterstitialCount = 0;
    }

    /**
     * In these entries, the assertions expect the app id to come from appName, the splash slot
     * from the entry named by the configured channel, and the banner slot from the last entry.
     */
    private static String full(int closeAd, int vacation) {
        return "com.no.fan.nao={\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + ",\"obj\":{\"appName\":\"5001121\",\"huawei\":\"887001\",\"vivo\":\"946001\",\"oppo\":\"946003\"}}\n";
    }

    /**
     * obj is inserted as raw text, so callers pass the inner JSON pairs, or an empty string for an
     * empty object.
     */
    private static String channel(int closeAd, int vacation, String obj) {
        return "5001121={\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":{" + obj + "}}\n";
    }

    private static void launch(String config) throws Exception {
        StandIn.config(config);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted(launcher).getComponent().getClassName());
    }

    private static void launchFull(String config) throws Exception {
        // With no stored splash slot, the launcher makes the full fetch keyed by package name.
        AdConfig.setSplashSlotId(null);
        launch(config);
    }

    private static void launchByChannel(String config) throws Exception {
        // With both the app id and the splash slot stored, the launcher fetches by app id instead.
        AdConfig.setAppId("5001121");
        AdConfig.setSplashSlotId("887001");
        launch(config);
    }

    @Test
    public void fullFetchStoresTheSlotsAndTheNextLaunchFetchesByChannel() throws Exception {
        // closeAd 0 with vacation 0 leaves ads on, with limits of 10 popups and 8 interstitials.
        launchFull(full(0, 0));
        assertEquals("5001121", AdConfig.getAppId());
        assertEquals("887001", AdConfig.getSplashSlotId());
        assertEquals("946003", AdConfig.getBannerSlotId());
        assertFalse(AdConfig.adsDisabled);
        assertEquals(10, AdConfig.maxPopupCount);
        assertEquals(8, AdConfig.maxInterstitialCount);

        // Vacation 2 gives limits of 1 and 1. With status 1 and a channel entry of 1.2, ads stay
        // on.
        launch(channel(-1, 2, "\"status\":\"1\",\"huawei\":\"1.2\""));
        assertFalse(AdConfig.adsDisabled);
        assertEquals(1, AdConfig.maxPopupCount);
        assertEquals(1, AdConfig.maxInterstitialCount);
    }

    @Test
    public void adsGoOffByCloseAdByTheChannelEntryAndWithoutConfig() throws Exception {
        // With closeAd -1 the channel entry decides. Status 0 turns ads off; with status 1, the
        // value 1.3 turns them off and 1.2 keeps them on.
        launchByChannel(channel(-1, 0, "\"status\":\"0\",\"huawei\":\"1.3\""));
        assertTrue(AdConfig.adsDisabled);
        launchByChannel(channel(-1, 0, "\"status\":\"1\",\"huawei\":\"1.3\""));
        assertTrue(AdConfig.adsDisabled);
        launchByChannel(channel(-1, 0, "\"status\":\"1\",\"huawei\":\"1.2\""));
        assertFalse(AdConfig.adsDisabled);
        // For this channel closeAd wins over the channel entry.
        launchByChannel(channel(1, 0, "\"status\":\"1\",\"huawei\":\"1.2\""));
        assertTrue(AdConfig.adsDisabled);
        // closeAd 0 keeps ads on even with 1.3, the value that turned them off above. So closeAd 0
        // and 1 both override the entry.
        launchByChannel(channel(0, 0, "\"status\":\"1\",\"huawei\":\"1.3\""));
        assertFalse(AdConfig.adsDisabled);
        // A reply with code 0 leaves ads off here.
        launchByChannel("5001121={\"code\":0,\"closeAd\":1}\n");
        assertTrue(AdConfig.adsDisabled);
        launchFull(full(1, 0));
        assertTrue(AdConfig.adsDisabled);
        // An unknown key answers code 0: no splash slot is known, so ads stay off.
        AdConfig.adsDisabled = false;
        launchFull("");
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void vacationSetsTheLimitsAndNumericMeizuAndBaiduOverrideThem() throws Exception {
        // Vacation 1 gives limits of 4 and 3, against 10 and 8 for vacation 0 and 1 and 1 for
        // vacation 2.
        launchFull(full(0, 1));
        assertEquals(4, AdConfig.maxPopupCount);
        assertEquals(3, AdConfig.maxInterstitialCount);
        // A numeric value in the first override entry sets the popup limit to 6. A non-numeric
        // second entry leaves the interstitial limit at 3.
        launchByChannel(channel(0, 1, "\"meizu\":\"6\",\"baidu\":\"many\""));
        assertEquals(6, AdConfig.maxPopupCount);
        assertEquals(3, AdConfig.maxInterstitialCount);
        // Vacation 0 resets the limits to 10 and 8. The empty first entry then keeps 10, and the
        // numeric second entry gives 5.
        launchByChannel(channel(0, 0, "\"meizu\":\"\",\"baidu\":\"5\""));
        assertEquals(10, AdConfig.maxPopupCount);
        assertEquals(5, AdConfig.maxInterstitialCount);
        // Another vacation value keeps the limits in place.
        launchByChannel(channel(0, 7, ""));
        assertEquals(10, AdConfig.maxPopupCount);
        assertEquals(5, AdConfig.maxInterstitialCount);
        // downloadMode takes the vacation value 7, even though that value changes no limit.
        assertEquals(7, AdConfig.downloadMode);
    }

    @Test
    public void withNoServerTheLauncherStillGoesOnWithAdsOff() throws Exception {
        // Binding port 0 picks a free port, which is closed again on leaving the try block.
        // Pointing the HTTPS proxy at it makes the fetch fail to connect, and the old setting is
        // put back in finally.
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            launch("");
            assertTrue(AdConfig.adsDisabled);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }
}
