/*
 * Holds one DAO per entity for a single session. Each config is cloned from the master's shared
 * map, so the identity scope set here stays private to this session. The DAOs are then registered
 * by entity class so the session's generic calls can find them.
 */
package com.bramenix.cutmusic2.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recordBeanDaoConfig;
    private final DaoConfig searchRecordBeanDaoConfig;

    private final RecordBeanDao recordBeanDao;
    private final SearchRecordBeanDao searchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config untouched, so two sessions
        // can use different scopes. A class absent from the map makes get return null and this
        // line throw.
        recordBeanDaoConfig = daoConfigMap.get(RecordBeanDao.class).clone();
        recordBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        recordBeanDao = new RecordBeanDao(recordBeanDaoConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);

        registerDao(RecordBean.class, recordBeanDao);
        registerDao(SearchRecordBean.class, searchRecordBeanDao);
    }

    /**
     * The record DAO has no getter here; it can be reached by entity class through the session's
     * registration.
     */
    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }
}
