package com.welnotro.mind.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnotro.mind.BaseApplication;

/**
 * The app's local database (file {@value #DB_NAME}). It holds the history of saved generation
 * results, table {@value HistoryDao#TABLE}; reached through {@link #getHistoryDao()}.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public static final String DB_NAME = "app_database.db";
    private static final int DB_VERSION = 1;

    private static volatile AppDatabase instance;
    private static volatile HistoryDao historyDao;

    private AppDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * One helper for the whole process, built on the application context.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public static HistoryDao getHistoryDao() {
        if (historyDao == null) {
            synchronized (AppDatabase.class) {
                if (historyDao == null) {
                    historyDao = new HistoryDao(getInstance());
                }
            }
        }
        return historyDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        HistoryDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HistoryDao.createTable(db);
    }
}
