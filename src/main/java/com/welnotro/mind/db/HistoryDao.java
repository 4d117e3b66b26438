package com.welnotro.mind.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.welnotro.mind.network.bean.HistoryRecords;

/**
 * Saved generation results: one row per {@link HistoryRecords} (id, record, createTime).
 */
public class HistoryDao {

    public static final String TABLE = "history_records";

    private final AppDatabase database;

    HistoryDao(AppDatabase database) {
        this.database = database;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "record TEXT, "
                + "create_time INTEGER NOT NULL)");
    }

    /**
     * Stores the record and writes the new row id back into it; answers that id, or -1 when the
     * row could not be written.
     */
    public long insert(HistoryRecords historyRecords) {
        ContentValues values = new ContentValues();
        values.put("record", historyRecords.record);
        values.put("create_time", historyRecords.createTime);
        long rowId = database.getWritableDatabase().insert(TABLE, null, values);
        if (rowId != -1) {
            historyRecords.id = rowId;
        }
        return rowId;
    }
}
