package com.no.fan.nao.util.db;

import android.database.sqlite.SQLiteStatement;

import k.a.a.f_2;

/**
 * Maps VideoParse to the VIDEO_PARSE table; the property ordinals must match the column order and
 * the bind indexes below.
 */
public class VideoParseDao extends k.a.a.a<VideoParse, Long> {

    public static final String TABLENAME = "VIDEO_PARSE";

    /**
     * Properties of entity VideoParse, with their column names.
     */
    public static class Properties {

        /**
         * The id is the primary key and is stored in column "_id".
         */
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");

        public static final f_2 VideoName =
                new f_2(1, String.class, "videoName", false, "VIDEO_NAME");

        public static final f_2 VideoPath =
                new f_2(2, String.class, "videoPath", false, "VIDEO_PATH");

        public static final f_2 VideoCover =
                new f_2(3, String.class, "videoCover", false, "VIDEO_COVER");

        public static final f_2 VideoSource =
                new f_2(4, String.class, "videoSource", false, "VIDEO_SOURCE");

    }

    public VideoParseDao(k.a.a.i.a config, VideoParseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(k.a.a.g.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id column autoincrements, so a null id on insert lets the database assign one.
        db.d("CREATE TABLE " + constraint + "\"VIDEO_PARSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_NAME\" TEXT," + // 1: videoName
                "\"VIDEO_PATH\" TEXT," + // 2: videoPath
                "\"VIDEO_COVER\" TEXT," + // 3: videoCover
                "\"VIDEO_SOURCE\" TEXT);"); // 4: videoSource
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(k.a.a.g.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PARSE\"";
        db.d(sql);
    }

    /**
     * Binding indexes are ordinal plus one. Null fields are left unbound after clearBindings and
     * are stored as NULL.
     */
    @Override
    protected final void d(SQLiteStatement stmt, VideoParse entity) {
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

    /**
     * Same binding as above, through the library's statement wrapper.
     */
    @Override
    protected final void e(k.a.a.g.c stmt, VideoParse entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.a(2, videoName);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.a(3, videoPath);
        }

        String videoCover = entity.getVideoCover();
        if (videoCover != null) {
            stmt.a(4, videoCover);
        }

        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.a(5, videoSource);
        }
    }

    @Override
    public Long i(VideoParse entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long n(VideoParse entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

}
