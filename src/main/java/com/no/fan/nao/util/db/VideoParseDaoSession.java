/*
 * Holds the VideoParseDao for one session. It copies the master's DAO config, gives the copy its
 * own identity scope, builds the DAO on it, and registers that DAO as the handler for VideoParse
 * entities.
 */
package com.no.fan.nao.util.db;

import java.util.Map;

public class VideoParseDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig videoParseDaoConfig;
    private final VideoParseDao videoParseDao;

    public VideoParseDaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType identityScopeType,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // The config must be cloned here, because the master's map is shared by every session and
        // would otherwise share one identity scope.
        videoParseDaoConfig = daoConfigMap.get(VideoParseDao.class).clone();
        videoParseDaoConfig.initIdentityScope(identityScopeType);

        videoParseDao = new VideoParseDao(videoParseDaoConfig, this);

        registerDao(VideoParse.class, videoParseDao);
    }

    public VideoParseDao getVideoParseDao() {
        return videoParseDao;
    }

}
