/*
 * Application subclass that keeps a static reference to itself and initialises the shared
 * libraries once per process in onCreate; getContext returns null until onCreate has run. MultiDex
 * is installed in attachBaseContext so classes in secondary dex files can load before onCreate
 * starts.
 */
package com.no.fan.nao;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.no.fan.nao.ads.AdConfig;
import com.no.fan.nao.helper.NetworkInit;
import com.no.fan.nao.util.db.DbManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new Handler(instance.getMainLooper());
        QMUISwipeBackActivityManager.init(this);
        NetworkInit.initNetwork(this);
        LitePal.initialize(this);
        DbManager.getInstance().init(this);
        //umeng
        UMConfigure.preInit(this, AdConfig.appKey, getString(R.string.channel));
    }
}
