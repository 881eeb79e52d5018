package com.no.fan.nao.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class VideoParseDaoMaster extends k.a.a.b {

    public VideoParseDaoMaster(SQLiteDatabase db) {
        this(new k.a.a.g.d_2(db));
    }

    public VideoParseDaoMaster(k.a.a.g.a db) {
        super(db, VideoParseDaoMaster.SCHEMA_VERSION);
        // Registers the single DAO so sessions can find its config.
        a(VideoParseDao.class);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(k.a.a.g.a db, boolean ifNotExists) {
        VideoParseDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(k.a.a.g.a db, boolean ifExists) {
        VideoParseDao.dropTable(db, ifExists);
    }

    /**
     * Raising this value makes DevOpenHelper drop and recreate all tables on upgrade, losing all
     * stored rows.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * WARNING: Drops all database tables on upgrade and recreates them.
     */
    public static class DevOpenHelper extends VideoParseDaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void d(k.a.a.g.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            a(db);
        }

    }

    public static abstract class OpenHelper extends k.a.a.g.b {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(k.a.a.g.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs on first creation without IF NOT EXISTS, since the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    public VideoParseDaoSession newSession() {
        return new VideoParseDaoSession(a_4, k.a.a.h.d_2.Session, b);
    }

}
