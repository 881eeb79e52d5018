/*
 * Entry point to the VIDEO_PARSE database schema, at version 2, with VideoParseDao as its only
 * registered DAO. OpenHelper creates the table the first time the database is opened.
 * DevOpenHelper handles version upgrades by dropping every table and recreating it, which deletes
 * the stored rows. newSession builds a VideoParseDaoSession from the registered DAO configs, and
 * that session is where callers get the DAO.
 */
package com.no.fan.nao.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class VideoParseDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {

    public VideoParseDaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
        // other constructor.
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public VideoParseDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, VideoParseDaoMaster.SCHEMA_VERSION);
        // Registering puts the DAO's config into daoConfigMap, which every session later clones.
        registerDaoClass(VideoParseDao.class);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        VideoParseDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        VideoParseDao.dropTable(db, ifExists);
    }

    /**
     * The open helpers pass this to SQLite, so raising it makes an existing database go through
     * onUpgrade.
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
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The table is dropped with IF EXISTS and then recreated empty by onCreate, whatever
            // the old and new versions are.
            dropAllTables(db, true);
            onCreate(db);
        }

    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs without IF NOT EXISTS, relying on SQLite calling onCreate only for a new
            // database.
            createAllTables(db, false);
        }
    }

    public VideoParseDaoSession newSession() {
        // Uses a session-scoped identity scope by default, so one session returns the same object
        // for the same key.
        return new VideoParseDaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public VideoParseDaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new VideoParseDaoSession(db, type, daoConfigMap);
    }

}
