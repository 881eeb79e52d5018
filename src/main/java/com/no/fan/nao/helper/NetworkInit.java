package com.no.fan.nao.helper;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.i.r;

import okhttp3.OkHttpClient;

public class NetworkInit {

    static {
        // Builds and discards a client when the class loads, before initNetwork runs.
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        // Cookies and the cache both live under the external cache directory, so clearing app
        // cache resets both.
        File cookie = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookie))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // The client is handed over before the cache settings below are applied.
        r.o(client);

        r.r(true, true);
        // 设置缓存目录、缓存大小，以及请求网络失败时读取缓存的策略
        e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
                l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        e_2.j("time");
    }
}
