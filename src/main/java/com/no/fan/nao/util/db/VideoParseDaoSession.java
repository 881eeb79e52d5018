package com.no.fan.nao.util.db;

import java.util.Map;

public class VideoParseDaoSession extends k.a.a.c {

    private final k.a.a.i.a videoParseDaoConfig;
    private final VideoParseDao videoParseDao;

    public VideoParseDaoSession(k.a.a.g.a db, k.a.a.h.d_2 identityScopeType,
            Map<Class<? extends k.a.a.a<?, ?>>, k.a.a.i.a> daoConfigMap) {
        super(db);

        // Clones the config so each session's identity scope is separate from the master's.
        videoParseDaoConfig = daoConfigMap.get(VideoParseDao.class).clone();
        videoParseDaoConfig.c(identityScopeType);

        videoParseDao = new VideoParseDao(videoParseDaoConfig, this);

        // Registers the DAO for the entity class so session-level calls route to it.
        b(VideoParse.class, videoParseDao);
    }

    public VideoParseDao getVideoParseDao() {
        return videoParseDao;
    }

}
