/*
 * Launch screen that decides whether ads run, then either shows a splash ad or goes straight to
 * MainActivity. initView resets the ad counters and fetches remote config. It uses
 * fetchAdConfigByChannel when an app id other than "1" and a splash slot id are already set, and
 * otherwise fetchAdConfig, which also fills in the slot ids. Both fetches retry on error and then
 * call scheduleSplashAd, which waits one second before initAdAndNavigate initialises analytics and
 * the TTAdSdk and loads the splash ad, or navigates at once when ads are off. All decisions are
 * shared through AdConfig's static fields.
 */
package com.no.fan.nao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.no.fan.nao.R;
import com.no.fan.nao.ads.AdConfig;
import com.no.fan.nao.ads.AdSdkHelper;
import com.no.fan.nao.base.BaseActivity;
import com.no.fan.nao.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class LauncherActivity extends BaseActivity {
    //开屏广告的容器
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Set in loadSplashAd and held as a field, so the object stays referenced while the splash
     * request is pending.
     */
    private TTAdNative adNative;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * requestWindowFeature throws once content has been set, so the no-title request and the
     * fullscreen flags both run before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉状态栏( FLAG_FULLSCREEN设置当前窗口全屏显示，这样可以覆盖statusBar。)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        //防止首页重复加载
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, so
            // this new copy closes and the screens already running stay as they were.
            finish();
            return;
        }
        //重置广告计数
        AdConfig.popupCounter = 0;
        AdConfig.interstitialCounter = 0;
        // An app id other than "1" together with a non-empty splash slot id means AdConfig already
        // holds ids, so only the limits are fetched under that id; otherwise the full config is
        // fetched by package name.
        if (!"1".equals(AdConfig.getAppId())
                && !TextUtils.isEmpty(AdConfig.getSplashSlotId())) {
            //根据渠道获取广告配置
            fetchAdConfigByChannel();
        } else {
            //获取广告配置
            fetchAdConfig();
        }
    }

    /**
     * Shared by both fetch methods. It starts at 1 and goes up on each error, so a failing request
     * is made three times in all (counts 1, 2, 3) before the launch goes on without new config.
     * Nothing resets it here.
     */
    private int retryCount = 1;

    /**
     * Requests api/queryConfigByKey with the current app id as key; RxLife.toMain delivers
     * callbacks on the main thread and ties the subscription to this activity's lifecycle.
     */
    private void fetchAdConfigByChannel() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    public void onComplete() {

                    }

                   public void onError(Throwable e) {
                        if (retryCount > 2) {
                            // After the third failure scheduleSplashAd still runs, so a network
                            // error does not hold the app on this screen; AdConfig keeps whatever
                            // values it already had.
                            scheduleSplashAd();
                        } else {
                            retryCount++;
                            fetchAdConfigByChannel();
                        }
                   }

                    public void onNext(AdConfigModel adConfigModel) {
                        // Only a SUCCESSCODE response with a non-null map sets limits; any other
                        // code, or a null map, is decided by getCloseAd alone, with 1 meaning ads
                        // off.
                        switch (adConfigModel.getCode()) {
                            case AdConfigModel.SUCCESSCODE:
                                final Map<String, String> config = adConfigModel.getObj();
                                if (config != null) {
                                    // Ads are turned off outright when status is "0" and the entry
                                    // keyed by this build's channel name equals "1.3", ignoring
                                    // case.
                                    if ("0".equals(config.get("status")) && "1.3".equalsIgnoreCase(config.get(getString(R.string.channel)))) {
                                        AdConfig.adsDisabled = true;
                                    } else {
                                        boolean disabled;
                                        String channel = getString(R.string.channel);
                                        // Otherwise, for the two channel names tested, a closeAd
                                        // value other than -1 decides, with 1 meaning disabled.
                                        // Every other channel, and closeAd -1, falls back to
                                        // comparing the channel's map entry with "1.3".
                                        if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                            disabled = adConfigModel.getCloseAd() == 1;
                                        } else {
                                            disabled = "1.3".equalsIgnoreCase(config.get(getString(R.string.channel)));
                                        }
                                        AdConfig.adsDisabled = disabled;
                                    }
                                    // vacation picks preset caps and is also stored as
                                    // downloadMode for loadSplashAd: 0 gives 10 popups and 8
                                    // interstitials, 1 gives 3 and 3, 2 gives 1 and 1. Any other
                                    // value leaves the earlier caps in place.
                                    int vacation = adConfigModel.getVacation();
                                    AdConfig.downloadMode = vacation;
                                    if (vacation == 0) {
                                        AdConfig.maxPopupCount = 10;
                                        AdConfig.maxInterstitialCount = 8;
                                    } else if (vacation == 1) {
                                        AdConfig.maxPopupCount = 3;
                                        AdConfig.maxInterstitialCount = 3;
                                    } else if (vacation == 2) {
                                        AdConfig.maxPopupCount = 1;
                                        AdConfig.maxInterstitialCount = 1;
                                    }

                                    // Numeric map entries override the presets, this one for the
                                    // popup cap and the next for the interstitial cap. A missing
                                    // or empty entry keeps the preset, and text that fails
                                    // parseInt is logged and ignored. Example: vacation 1 with
                                    // this entry set to "5" gives 5 popups and 3 interstitials.
                                    final String meizu = config.get("meizu");
                                    if (!TextUtils.isEmpty(meizu)) {
                                        try {
                                            AdConfig.maxPopupCount = Integer.parseInt(meizu);
                                        } catch (final NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    final String baidu = config.get("baidu");
                                    if (!TextUtils.isEmpty(baidu)) {
                                        try {
                                            AdConfig.maxInterstitialCount = Integer.parseInt(baidu);
                                        } catch (final NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                                }
                                break;
                            default:
                                AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                                break;
                        }
                        //读取配置完成...启动启动页
                        scheduleSplashAd();
                    }
       });
    }

    /**
     * In this file the full analytics init runs only on the ads-enabled path of initAdAndNavigate;
     * App.onCreate calls only preInit.
     */
    private void initUmeng() {
        //初始化统计库
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO page mode has activity pages recorded without manual page start and end calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * With ads allowed, it reuses a TTAdSdk that has already been initialised or initialises one
     * through AdSdkHelper before loading the splash. An init failure sets adsDisabled, so later ad
     * code treats ads as off, and then opens MainActivity.
     */
    private void initAdAndNavigate() {
        if (!AdConfig.adsDisabled) {
            this.initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int ret, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adsDisabled = true;
                        navigateToMain();
                    }
                });
           }
       } else {
            navigateToMain();
        }
    }

    /**
     * Builds the splash request with a 1080x1920 image size, download type 1 when downloadMode is
     * 0 and 0 otherwise, and a 3000 ms load timeout given as the last argument. An error and a
     * timeout both go on to MainActivity.
     */
    private void loadSplashAd() {
        //创建TTAdNative对象
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                //设置广告位ID
                .setCodeId(AdConfig.getSplashSlotId())
                .setImageAcceptedSize(1080, 1920)
                //设置下载类型
                .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0)
                .build();

        //调用loadSplashAd请求广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                navigateToMain();
            }

            @Override
            public void onTimeout() {
                navigateToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only while the activity is alive and the container is
                // bound; otherwise MainActivity opens at once. If adsDisabled has been set, the ad
                // still displays but it and its container stop taking clicks.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    if (AdConfig.adsDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    navigateToMain();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        navigateToMain();

                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        navigateToMain();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Fetches the full config under the package name when no usable app id is held yet. Besides
     * the limits, it stores the app id and five slot ids from the map. It has no status "0"
     * shortcut, and vacation 1 gives 4 popups here rather than 3. Its retries share retryCount
     * with fetchAdConfigByChannel.
     */
    private void fetchAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "com.no.fan.nao");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleSplashAd();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    public void onNext(AdConfigModel adConfigModel) {
                        switch (adConfigModel.getCode()) {
                            case AdConfigModel.SUCCESSCODE:
                                final Map<String, String> config = adConfigModel.getObj();
                                if (config != null) {
                                        // Each id comes from a fixed map key, and the key names do
                                        // not match the kind of slot they hold; a missing key
                                        // passes null to its setter.
                                        AdConfig.setAppId(config.get("appName"));
                                        AdConfig.setSplashSlotId(config.get("huawei"));
                                        AdConfig.setFullScreenSlotId(config.get("vivo"));
                                        AdConfig.setRewardSlotId(config.get("xiaomi"));
                                        AdConfig.setBannerSlotId(config.get("oppo"));
                                        AdConfig.setDefaultSlot(config.get("three"));
                                    String channel = getString(R.string.channel);
                                boolean disabled;
                                    if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                        disabled = adConfigModel.getCloseAd() == 1;
                                    } else {
                                        disabled = "1.3".equalsIgnoreCase(config.get(getString(R.string.channel)));
                                    }
                                    AdConfig.adsDisabled = disabled;
                                int vacation = adConfigModel.getVacation();
                                AdConfig.downloadMode = vacation;
                                if (vacation == 0) {
                                    AdConfig.maxPopupCount = 10;
                                    AdConfig.maxInterstitialCount = 8;
                                } else if (vacation == 1) {
                                    AdConfig.maxPopupCount = 4;
                                    AdConfig.maxInterstitialCount = 3;
                                } else if (vacation == 2) {
                                    AdConfig.maxPopupCount = 1;
                                    AdConfig.maxInterstitialCount = 1;
                                }

                                final String meizu = config.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.maxPopupCount = Integer.parseInt(meizu);
                                    } catch (final NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                final String baidu = config.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.maxInterstitialCount = Integer.parseInt(baidu);
                                    } catch (final NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                            }
                                break;
                                default:
                                    AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                                    break;
                        }
                        //读取配置完成，启动启动页
                        scheduleSplashAd();
                    }
                 });

    }


    /**
     * An empty splash slot id turns ads off, so initAdAndNavigate goes straight to MainActivity
     * instead of requesting an ad with no slot.
     */
    private void scheduleSplashAd() {
        if (TextUtils.isEmpty(AdConfig.getSplashSlotId())) {
            AdConfig.adsDisabled = true;
        }
        // The 1000 ms delay keeps the launch screen visible for at least one second. A screen the
        // user has left by then goes no further.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) initAdAndNavigate();
        }, 1000);
    }

    private void navigateToMain() {
        // Can run more than once, for example on skip followed by time over; only the first call
        // starts MainActivity, as it finishes this screen.
        if (isFinishing()) return;
        startActivity(new Intent(context, MainActivity.class));
    finish();
    }

    /**
     * Every close of this screen, including the early one in initView, runs with no transition
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        //关闭界面时不使用切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * Detaches the splash ad view so the container no longer holds it once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
