/*
 * greenDAO data access object for VideoParse on the VIDEO_PARSE table. Its column order is fixed
 * in four places that must agree: the Properties ordinals 0 to 4, the CREATE TABLE columns, the
 * 1-based statement bind indexes 1 to 5, and the cursor offsets offset+0 to offset+4. Writes go
 * through bindValues, and reads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity, so getKey and hasKey then see
 * it.
 */
package com.no.fan.nao.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

public class VideoParseDao extends org.greenrobot.greendao.AbstractDao<VideoParse, Long> {

    public static final String TABLENAME = "VIDEO_PARSE";

    /**
     * Properties of entity VideoParse, with their column names.
     */
    public static class Properties {

        /**
         * The true flag marks this as the primary key, stored in the "_id" column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public static final Property VideoName =
                new Property(1, String.class, "videoName", false, "VIDEO_NAME");

        public static final Property VideoPath =
                new Property(2, String.class, "videoPath", false, "VIDEO_PATH");

        public static final Property VideoCover =
                new Property(3, String.class, "videoCover", false, "VIDEO_COVER");

        public static final Property VideoSource =
                new Property(4, String.class, "videoSource", false, "VIDEO_SOURCE");

    }

    /**
     * Built by VideoParseDaoSession with that session's cloned config.
     */
    public VideoParseDao(org.greenrobot.greendao.internal.DaoConfig config, VideoParseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table throws, so that form is only
        // right on a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PARSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_NAME\" TEXT," + // 1: videoName
                "\"VIDEO_PATH\" TEXT," + // 2: videoPath
                "\"VIDEO_COVER\" TEXT," + // 3: videoCover
                "\"VIDEO_SOURCE\" TEXT);"); // 4: videoSource
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PARSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoParse entity) {
        // The statement is reused across entities, so stale bindings are cleared first. A null
        // field is then left unbound, which binds SQL NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the AUTOINCREMENT key supplies the row id on insert.
            stmt.bindLong(1, id);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(3, videoPath);
        }

        String videoCover = entity.getVideoCover();
        if (videoCover != null) {
            stmt.bindString(4, videoCover);
        }

        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(5, videoSource);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, VideoParse entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(3, videoPath);
        }

        String videoCover = entity.getVideoCover();
        if (videoCover != null) {
            stmt.bindString(4, videoCover);
        }

        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(5, videoSource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoParse readEntity(Cursor cursor, int offset) {
        VideoParse entity = new VideoParse();
        // Fills a fresh instance through the overload below, so both share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoParse entity, int offset) {
        // Each column is checked with isNull first, so NULL values come back as null rather than
        // 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long getKey(VideoParse entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoParse entity, long rowId) {
        // rowId is the value SQLite assigned on insert, and it becomes both the entity id and the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(VideoParse entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO run update operations on existing rows.
        return true;
    }

}
