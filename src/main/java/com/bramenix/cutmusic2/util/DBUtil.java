/*
 * Stores and queries the user's liked and downloaded music and their search history through a
 * greenDAO DaoSession. Liked and downloaded entries share the RecordBean table and are told apart
 * only by the Type column (DATA_TYPE_LIKE or DATA_TYPE_DOWN), so every RecordBean query and delete
 * here filters on Type, and duplicate checks key on music URL plus Type. Search terms live in the
 * separate SearchRecordBean table and are matched by title. Exceptions are caught and logged, so
 * readers return null, zero or false instead of throwing.
 */
package com.bramenix.cutmusic2.util;

import android.util.Log;

import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.entity.DaoSession;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.entity.RecordBeanDao;
import com.bramenix.cutmusic2.entity.SearchRecordBean;
import com.bramenix.cutmusic2.entity.SearchRecordBeanDao;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.Date;
import java.util.List;

public class DBUtil {
    private static final String TAG = "DBUtil";

    /**
     * Liked records, newest Date first. A query failure, including a null session, returns null,
     * so callers must null-check; an empty table gives an empty list rather than null.
     */
    public static List<RecordBean> getAllCollect(DaoSession mDaoSession) {
        try {
            return mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE)).orderDesc(RecordBeanDao.Properties.Date).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same as getAllCollect but for DATA_TYPE_DOWN rows.
     */
    public static List<RecordBean> getAllDownLoad(DaoSession mDaoSession) {
        try {
            return mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_DOWN)).orderDesc(RecordBeanDao.Properties.Date).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Number of download rows. A failure returns 0, so an error cannot be told apart from an empty
     * table; the returned Long is never null.
     */
    public static Long countDownLoad(DaoSession mDaoSession) {
        try {
            return mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_DOWN)).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }
    /**
     * Same as countDownLoad but for liked rows.
     */
    public static Long countCollect(DaoSession mDaoSession) {
        try {
            return mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE)).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * Builds a liked record from a VideoInfoBean: its source link becomes the music URL and its
     * keywords are stored in the singer field. A null data or session is a silent no-op, and an
     * existing liked row with the same URL stops the insert.
     */
    public static void addCollect(DaoSession mDaoSession, VideoInfoBean data, String keywork) {
        if (data != null && mDaoSession != null) {
            try {
                RecordBean bean = new RecordBean();
                bean.setMusicurl(data.getSourceLink());
                bean.setMusicname(data.getTitle());
                bean.setImageurl(data.getCoverImage());
                bean.setSinger(data.getKeywords());
                // This timestamp is what getAllCollect sorts on, so the newest like appears first.
                bean.setDate(new Date());
                bean.setKeywork(keywork);
                bean.setType(RecordBean.DATA_TYPE_LIKE);
                // URL and Type are checked together, so one track can hold both a liked row and a
                // download row; only a second like of the same URL is refused.
                List<RecordBean> list = mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Musicurl.eq(data.getSourceLink()), RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE)).list();
                if (list.size()>0){
                    Log.d(TAG, "addCollect: 收藏数据已存在");
                    return;
                }
                // insert returns the new row id; only a positive id is logged as success, and
                // neither outcome is reported to the caller.
                long id = mDaoSession.insert(bean);
                if (id > 0) {
                    Log.d(TAG, "addCollect: 收藏数据插入成功");
                } else {
                    Log.d(TAG, "addCollect: 收藏数据插入失败");
                }
            } catch (Exception e) {
                Log.e(TAG, "addCollect: " + e);
            }
        }
    }
    /**
     * Download counterpart fed from a KuYinMusicBean.MusicBean; the title is stored both as the
     * name and as keywork. A second download of the same audio URL is not recorded again.
     */
    public static void addDownLoadMusic(DaoSession mDaoSession, KuYinMusicBean.MusicBean data) {
        if (data != null && mDaoSession != null) {
            try {
                RecordBean bean = new RecordBean();
                bean.setMusicurl(data.getAudiourl());
                bean.setMusicname(data.getTitle());
                bean.setImageurl(data.getImgurl());
                bean.setSinger(data.getSinger());
                bean.setDate(new Date());
                bean.setKeywork(data.getTitle());
                bean.setType(RecordBean.DATA_TYPE_DOWN);
                // Uses a count instead of loading the matching rows, since only their existence
                // matters.
                long count = mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Musicurl.eq(data.getAudiourl()), RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_DOWN)).count();
                if (count > 0) {
                    Log.d(TAG, "addCollect: 下载数据已存在");
                    return;
                }
                long id = mDaoSession.insert(bean);
                if (id > 0) {
                    Log.d(TAG, "addDownLoad: 下载数据插入成功");
                } else {
                    Log.d(TAG, "addDownLoad: 下载数据插入失败");
                }
            } catch (Exception e) {
                Log.e(TAG, "addDownLoad: " + e);
            }
        }
    }

    /**
     * Same mapping as addDownLoadMusic but typed DATA_TYPE_LIKE. It shares the URL plus Type
     * duplicate rule with addCollect, so a URL liked through either method is stored once.
     */
    public static void addCollectMusic(DaoSession mDaoSession, KuYinMusicBean.MusicBean data) {
        if (data != null && mDaoSession != null) {
            try {
                RecordBean bean = new RecordBean();
                bean.setMusicurl(data.getAudiourl());
                bean.setMusicname(data.getTitle());
                bean.setImageurl(data.getImgurl());
                bean.setSinger(data.getSinger());
                bean.setDate(new Date());
                bean.setKeywork(data.getTitle());
                bean.setType(RecordBean.DATA_TYPE_LIKE);
                Long count = mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Musicurl.eq(data.getAudiourl()), RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE)).count();
                if (count > 0) {
                    Log.d(TAG, "addCollect: 收藏数据已存在");
                    return;
                }
                long id = mDaoSession.insert(bean);
                if (id > 0) {
                    Log.d(TAG, "addCollect: 收藏数据插入成功");
                } else {
                    Log.d(TAG, "addCollect: 收藏数据插入失败");
                }
            } catch (Exception e) {
                Log.e(TAG, "addCollect: " + e);
            }
        }
    }
    /**
     * musicUrl is matched against the stored music URL. Returns false for null input or a query
     * error, so an error reads as "not liked".
     */
    public static Boolean isCollect(DaoSession mDaoSession,String musicUrl) {
        if (musicUrl != null && mDaoSession != null) {
            try {
                Long count = mDaoSession.queryBuilder(RecordBean.class).where(RecordBeanDao.Properties.Musicurl.eq(musicUrl),RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE)).count();
                // Any count above zero means liked, whether one matching row exists or several.
                return count > 0;
            } catch (Exception e) {
                Log.e(TAG, "deleteCollect: " + e);
            }
        }
        return false;
    }
    /**
     * Removes every liked row for this URL in one SQL delete. Because entities are not detached,
     * RecordBean objects already loaded in the session cache stay in memory after the delete.
     */
    public static void deleteCollect(DaoSession mDaoSession,String musicUrl) {
        if (musicUrl != null && mDaoSession != null) {
            try {
                mDaoSession.queryBuilder(RecordBean.class)
                        .where(RecordBeanDao.Properties.Musicurl.eq(musicUrl),RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_LIKE))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
                Log.e(TAG, "deleteCollect: " + e);
            }
        }
    }
    /**
     * Removes only download rows for the URL; a liked row for the same URL is left in place.
     */
    public static void deleteDownLoad(DaoSession mDaoSession,String musicUrl) {
        if (musicUrl != null && mDaoSession != null) {
            try {
                mDaoSession.queryBuilder(RecordBean.class)
                        .where(RecordBeanDao.Properties.Musicurl.eq(musicUrl),RecordBeanDao.Properties.Type.eq(RecordBean.DATA_TYPE_DOWN))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
                Log.e(TAG, "deleteCollect: " + e);
            }
        }
    }

    /**
     * All saved search terms, newest first; null on failure.
     */
    public static List<SearchRecordBean> getAllSearch(DaoSession mDaoSession) {
        try {
            return mDaoSession.queryBuilder(SearchRecordBean.class).orderDesc(SearchRecordBeanDao.Properties.Date).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Records a search term once per distinct title. Repeating an existing title returns before
     * insert, so its Date is not refreshed and it keeps its old place in getAllSearch ordering.
     */
    public static void addSearch(DaoSession mDaoSession, String title) {
        if (title != null && mDaoSession != null) {
            try {
                SearchRecordBean bean = new SearchRecordBean();
                bean.setTitle(title);
                bean.setDate(new Date());
                // On an empty table the first clause is false and the title query is skipped;
                // otherwise the title match alone decides.
                if (mDaoSession.queryBuilder(SearchRecordBean.class).list().size() > 0 && mDaoSession.queryBuilder(SearchRecordBean.class).where(SearchRecordBeanDao.Properties.Title.eq(title)).list().size() > 0) {
                    Log.d(TAG, "addSearch: 数据已存在");
                    return;
                }
                long id = mDaoSession.insert(bean);
                if (id > 0) {
                    Log.d(TAG, "addSearch: 数据插入成功");
                } else {
                    Log.d(TAG, "addSearch: 数据插入失败");
                }
            } catch (Exception e) {
                Log.e(TAG, "addSearch: " + e);
            }
        }
    }

    /**
     * Clears the whole search history. With a null session the resulting exception lands in the
     * catch and is only logged.
     */
    public static void deleteAllSearch(DaoSession mDaoSession) {
        try {
            mDaoSession.getSearchRecordBeanDao().deleteAll();
        } catch (Exception e) {
            Log.e(TAG, "deleteCollect: " + e);
        }
    }
}
