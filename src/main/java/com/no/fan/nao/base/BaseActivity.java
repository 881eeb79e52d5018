/*
 * Provides the shared setup for activities. On create it sets the status bar flags and the
 * slide-in transition, inflates the subclass layout, binds views with ButterKnife, and then calls
 * initView. Finishing plays the back transition. It holds one loading dialog and the latest tip
 * dialog and cancels both in onDestroy. It can also load a banner express ad through the ad SDK
 * into a container when the ad config allows it.
 */
package com.no.fan.nao.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.no.fan.nao.R;
import com.no.fan.nao.ads.AdConfig;
import com.no.fan.nao.ads.AdSdkHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {
    protected Context context;

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    private void dismissTip(QMUITipDialog tip) {
        if (tip != null && tip.isShowing()) tip.dismiss();
    }

    private void onTipTimeout(QMUITipDialog tip) {
        dismissTip(tip);
    }

    @Override
    public void finish() {
        super.finish();
        // The pending transition is set after super.finish, so the back animation replaces the
        // default exit animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 the status bar flags are left unchanged. With the default isDarkStatusBar
        // value of true, the light-status-bar flag requests dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkStatusBar()) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        context = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The order here matters. The layout must be set before ButterKnife.bind so the bound
        // views exist, and initView runs last so subclasses can use those views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Subclasses return false to use the stable-layout flag instead of the light-status-bar flag.
     */
    protected boolean isDarkStatusBar() {
        return true;
    }

    /**
     * Each call replaces tipDialog. Each tip's one-second timeout dismisses that tip.
     */
    public void showTip(View container, String tip) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(tip);
        QMUITipDialog dialog = tipDialogBuilder.create();
        tipDialog = dialog;
        tipDialog.show();
        // The timer captures this exact dialog, so an older timer closes only its own tip and
        // never a newer one held in tipDialog. The delay runs on the container view's message
        // queue.
        container.postDelayed(() -> onTipTimeout(dialog), 1000);
    }

    public void showLoading(String content) {
        // Any earlier loading dialog is dismissed before it is replaced.
        dismissLoading();
        QMUITipDialog.Builder loadingBuilder = new QMUITipDialog.Builder(this);
        loadingBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        loadingBuilder.setTipWord(content);
        loadingDialog = loadingBuilder.create();
        loadingDialog.show();
    }

    public void dismissLoading() {
        // This only dismisses the dialog and keeps the reference; onDestroy later cancels it.
        if (null != loadingDialog) loadingDialog.dismiss();
    }

    /**
     * Puts the banner slot's ad view into the container; with ads off it stays empty.
     */
    public void showAdWithBanner(FrameLayout container) {
        // When ads are disabled or there is no banner slot id, the method returns early and the
        // container is left untouched.
        if (AdConfig.adsDisabled || TextUtils.isEmpty(AdConfig.getBannerSlotId())) return;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getBannerSlotId()).build();
        AdSdkHelper.getAdManager().createAdNative(this).loadBannerExpressAd(slot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result, or an activity that is already finishing, is ignored.
                        // Only the first ad is shown, and the container is cleared first so
                        // repeated loads do not stack views.
                        if (ads.isEmpty() || isFinishing()) return;
                        container.removeAllViews();
                        container.addView(ads.get(0).getExpressAdView());
                    }
                });
    }
}
