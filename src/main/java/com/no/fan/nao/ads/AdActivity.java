package com.no.fan.nao.ads;

import com.no.fan.nao.base.BaseActivity;

/**
 * An activity that shows a full-screen ad between a tap and the screen it opens.
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * onAdClosed runs whether or not an ad is shown, so subclasses navigate there.
     */
    protected void requestAd() {
        AdManager.getInstance().requestAd(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
