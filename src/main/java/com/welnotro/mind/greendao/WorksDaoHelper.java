/*
 * Lazily builds one process-wide helper whose single WorksFileBeanDao wraps a SQLiteOpenHelper on
 * the application context, so getInstance, getSession and both DAO getters hand out the same
 * object and every caller shares one database connection.
 */
package com.welnotro.mind.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnotro.mind.BaseApplication;

/**
 * Opens the local works database (works.db) and hands out its DAO. Both forms callers use lead
 * to the same DAO: {@code getSession().getWorksFileBeanDao()} and {@code getInstance().getDao()}.
 */
public class WorksDaoHelper {

    public static final String DB_NAME = "works.db";
    public static final int SCHEMA_VERSION = 1;

    private static volatile WorksDaoHelper instance;

    private final WorksFileBeanDao worksFileBeanDao;

    private WorksDaoHelper(Context context) {
        // The application context is kept so the long-lived helper holds no activity;
        // SQLiteOpenHelper opens the file only on the DAO's first readable or writable database
        // request.
        worksFileBeanDao = new WorksFileBeanDao(new OpenHelper(context.getApplicationContext()));
    }

    public static WorksDaoHelper getInstance() {
        if (instance == null) {
            synchronized (WorksDaoHelper.class) {
                if (instance == null) {
                    // BaseApplication.getAppContext() must already be non-null on the first call,
                    // because the constructor calls getApplicationContext on it.
                    instance = new WorksDaoHelper(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /** The session holding the DAOs; here the helper itself. */
    public static WorksDaoHelper getSession() {
        return getInstance();
    }

    public WorksFileBeanDao getWorksFileBeanDao() {
        return worksFileBeanDao;
    }

    public WorksFileBeanDao getDao() {
        return worksFileBeanDao;
    }

    static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            WorksFileBeanDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all its rows and recreates it empty.
            WorksFileBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
