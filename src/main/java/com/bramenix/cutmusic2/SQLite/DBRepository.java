package com.bramenix.cutmusic2.SQLite;

import android.content.Context;

import com.bramenix.cutmusic2.entity.DaoMaster;
import com.bramenix.cutmusic2.entity.DaoSession;

/**
 * Holds the app's greenDAO session. Each initDatabase call opens the database of the given context.
 */
public class DBRepository {
    private static final String DB_NAME = "cutmusic2.db";
    private static DaoSession daoSession;

    public static void initDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
