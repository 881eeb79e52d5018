// Plain stand-in for a full-screen ad: shown, then closed at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires show, then close, at once; the SDK plays the ad first.
     */
    public void showFullScreenVideoAd(Activity activity) {
        activity.runOnUiThread(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
