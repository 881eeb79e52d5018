package com.no.fan.nao.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Shows the full-screen ads between taps while the main screen is attached. Each shown ad counts
 * against the interstitial limit; with no main screen, ads off, past the limit or when no ad
 * comes, the caller goes on at once.
 */
public final class AdManager {
    /**
     * Created eagerly, so there is one instance for the whole process.
     */
    private static final AdManager instance = new AdManager();

    private Activity host;
    private boolean autoShow;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Attached by the main screen, which hosts the app's pages; with auto show on, it gets an ad
     * at once.
     */
    public void attach(Activity activity) {
        // The host only gates requests; each ad is shown on the activity passed to requestAd.
        host = activity;
        if (autoShow) {
            // Nothing follows this auto-shown ad, so its close callback is empty.
            requestAd(activity, () -> {
            });
        }
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void release() {
        host = null;
    }

    public void requestAd(Activity activity, Runnable onClosed) {
        // In each of these cases the callback runs synchronously, before requestAd returns.
        if (host == null || AdConfig.adsDisabled
                || AdConfig.interstitialCounter >= AdConfig.maxInterstitialCount
                || TextUtils.isEmpty(AdConfig.getFullScreenSlotId())) {
            onClosed.run();
            return;
        }
        // Counted when the request is made, before the load result is known.
        AdConfig.interstitialCounter++;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenSlotId())
                .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0).build();
        AdSdkHelper.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed load still runs the callback, so the caller's next screen opens
                        // anyway.
                        onClosed.run();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(
                                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // The caller goes on only after the ad is closed, not when
                                        // it starts showing.
                                        onClosed.run();
                                    }
                                });
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}
