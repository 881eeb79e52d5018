/*
 * Keeps one process-wide greenDAO session over the video_parse.db file. init must run before
 * getDaoSession, which returns null until then.
 */
package com.no.fan.nao.util.db;

import android.content.Context;

/**
 * Opens the greenDAO database once at start and keeps its session.
 */
public class DbManager {
    private static final DbManager instance = new DbManager();

    private VideoParseDaoSession daoSession;

    public static DbManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        VideoParseDaoMaster.DevOpenHelper helper =
                new VideoParseDaoMaster.DevOpenHelper(context, "video_parse.db", null);
        // getWritableDb opens the file, creating it when absent, and the session is built from
        // that one connection.
        daoSession = new VideoParseDaoMaster(helper.getWritableDb()).newSession();
    }

    public VideoParseDaoSession getDaoSession() {
        return daoSession;
    }
}
