/*
 * Maps WorksFileBean objects to rows of one SQLite table through ContentValues for writes and a
 * cursor read by column position for reads, with a small query builder on top. The builder
 * collects conditions, joins them with AND, binds every value as a string parameter and passes the
 * result to query, which turns each row into a new bean. insertOrReplace, update and query are
 * synchronized, so those calls on one DAO run one at a time. createTable and dropTable are static
 * so the open helper can call them while creating or upgrading the database.
 */
package com.welnotro.mind.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.welnotro.mind.network.bean.WorksFileBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DAO for {@link WorksFileBean}, table "WORKS_FILE_BEAN", keyed by the row id ({@code _id}, the
 * bean's id). Inserting a bean without an id gives it the new row id. Queries take their values as
 * SQL parameters.
 */
public class WorksFileBeanDao {

    public static final String TABLENAME = "WORKS_FILE_BEAN";

    /**
     * Properties of entity WorksFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only these three columns are predeclared, so the builder can filter and order by id,
         * file id and file name without building a Property by hand.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
    }

    /**
     * The order here must match the positions readEntity reads, 0 to 10, and the column order of
     * createTable; moving one without the others shifts every field read.
     */
    private static final String[] COLUMNS = {"_id", "FILE_ID", "FILE_NAME", "FILE_TITLE", "FILE_TYPE",
            "FILE_PATH", "FILE_SIZE", "CREATE_TIME", "FILE_SWITCH_RESULT", "OSS_URL", "DOWNLOAD_FILE"};

    private final SQLiteOpenHelper helper;

    public WorksFileBeanDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // onCreate passes ifNotExists false, so running this on a database that already has the
        // table throws.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_TITLE\" TEXT," + // 3: fileTitle
                "\"FILE_TYPE\" TEXT," + // 4: fileType
                "\"FILE_PATH\" TEXT," + // 5: filePath
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"FILE_SWITCH_RESULT\" INTEGER NOT NULL ," + // 8: fileSwitchResult
                "\"OSS_URL\" TEXT," + // 9: ossUrl
                "\"DOWNLOAD_FILE\" TEXT);"); // 10: downloadFile
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /**
     * _id is left out, so update never rewrites the key and insertOrReplace adds it only when the
     * bean has one.
     */
    private static ContentValues toValues(WorksFileBean entity) {
        ContentValues values = new ContentValues();
        values.put("FILE_ID", entity.getFileId());
        values.put("FILE_NAME", entity.getFileName());
        values.put("FILE_TITLE", entity.getFileTitle());
        values.put("FILE_TYPE", entity.getFileType());
        values.put("FILE_PATH", entity.getFilePath());
        values.put("FILE_SIZE", entity.getFileSize());
        values.put("CREATE_TIME", entity.getCreateTime());
        values.put("FILE_SWITCH_RESULT", entity.getFileSwitchResult());
        values.put("OSS_URL", entity.getOssUrl());
        values.put("DOWNLOAD_FILE", entity.getDownloadFile());
        return values;
    }

    private static WorksFileBean readEntity(Cursor cursor) {
        WorksFileBean entity = new WorksFileBean();
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setFileId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setFileName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setFileTitle(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setFileType(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setFilePath(cursor.isNull(5) ? null : cursor.getString(5));
        // These three columns are NOT NULL, so they are read straight into primitives without an
        // isNull check.
        entity.setFileSize(cursor.getLong(6));
        entity.setCreateTime(cursor.getLong(7));
        entity.setFileSwitchResult(cursor.getInt(8));
        entity.setOssUrl(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setDownloadFile(cursor.isNull(10) ? null : cursor.getString(10));
        return entity;
    }

    /**
     * Inserts the entity, replacing the row with the same id; an entity without an id becomes a
     * new row and gets its row id.
     */
    public synchronized long insertOrReplace(WorksFileBean entity) {
        ContentValues values = toValues(entity);
        // Without an id, AUTOINCREMENT picks a new key; with one, CONFLICT_REPLACE deletes the
        // existing row with that _id and inserts this one, so stored columns are fully replaced,
        // not merged.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        long rowId = helper.getWritableDatabase().insertWithOnConflict(TABLENAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict answers -1 on error; the bean then keeps the id it had, possibly
        // null.
        if (rowId != -1) {
            entity.setId(rowId);
        }
        return rowId;
    }

    /** Writes the entity over the row with its id. */
    public synchronized void update(WorksFileBean entity) {
        // An unsaved bean must go through insertOrReplace first; update refuses a bean with no key
        // instead of writing nothing.
        if (entity.getId() == null) {
            throw new IllegalStateException("Entity has no key");
        }
        // An id that no row has changes nothing, and the affected-row count is not passed back.
        helper.getWritableDatabase().update(TABLENAME, toValues(entity), "_id=?",
                new String[]{String.valueOf(entity.getId())});
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    synchronized List<WorksFileBean> query(String selection, String[] args, String orderBy, String limit) {
        List<WorksFileBean> result = new ArrayList<>();
        // try-with-resources closes the cursor even if readEntity throws; the database itself
        // stays open inside the helper.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLENAME, COLUMNS, selection, args,
                null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor));
            }
        }
        return result;
    }

    /** A column of the table; its conditions bind their values as SQL parameters. */
    public static class Property {
        public final int ordinal;
        public final Class<?> type;
        public final String name;
        public final boolean primaryKey;
        public final String columnName;

        public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
            this.ordinal = ordinal;
            this.type = type;
            this.name = name;
            this.primaryKey = primaryKey;
            this.columnName = columnName;
        }

        /** Column = value; a null value matches NULL. */
        public WhereCondition eq(Object value) {
            // SQL's = never matches NULL, so eq(null) becomes IS NULL instead of binding a null
            // parameter.
            if (value == null) {
                return isNull();
            }
            return new WhereCondition("\"" + columnName + "\"=?", value);
        }

        public WhereCondition isNull() {
            return new WhereCondition("\"" + columnName + "\" IS NULL");
        }
    }

    /** One SQL condition with its parameter values. */
    public static class WhereCondition {
        final String sql;
        final Object[] values;

        /**
         * isNull passes no values, so values is an empty array and list binds nothing for that
         * condition.
         */
        WhereCondition(String sql, Object... values) {
            this.sql = sql;
            this.values = values;
        }
    }

    /** Builds a query over the table: conditions joined with AND, optional order and limit. */
    public class QueryBuilder {
        private final List<WhereCondition> conditions = new ArrayList<>();
        private final List<String> orders = new ArrayList<>();
        private Integer limit;

        /**
         * Conditions add up across calls; a second where call extends the earlier ones instead of
         * replacing them.
         */
        public QueryBuilder where(WhereCondition cond, WhereCondition... condMore) {
            conditions.add(cond);
            conditions.addAll(Arrays.asList(condMore));
            return this;
        }

        /**
         * Earlier calls sort first: orderAsc(FileName) then orderAsc(Id) gives "FILE_NAME"
         * ASC,"_id" ASC.
         */
        public QueryBuilder orderAsc(Property... properties) {
            for (Property p : properties) {
                orders.add("\"" + p.columnName + "\" ASC");
            }
            return this;
        }

        public List<WorksFileBean> list() {
            StringBuilder selection = new StringBuilder();
            List<String> args = new ArrayList<>();
            for (WhereCondition c : conditions) {
                if (selection.length() > 0) {
                    selection.append(" AND ");
                }
                // Each condition is wrapped in parentheses so that an OR inside one cannot bind
                // across the AND; where(FileId.eq("a"), FileName.isNull()) gives ("FILE_ID"=?) AND
                // ("FILE_NAME" IS NULL) with args ["a"].
                selection.append('(').append(c.sql).append(')');
                for (Object v : c.values) {
                    // Every argument is bound as text: Booleans become "1" or "0" to match
                    // SQLite's integer storage, and anything else goes through String.valueOf, so
                    // a Long id 7 binds as "7".
                    args.add(v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v));
                }
            }
            // An empty part is passed as null, which makes SQLiteDatabase.query leave out that
            // WHERE, ORDER BY or LIMIT clause.
            return query(selection.length() == 0 ? null : selection.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]),
                    orders.isEmpty() ? null : TextUtils.join(",", orders),
                    limit == null ? null : String.valueOf(limit));
        }

        /** The single match, or null when none; with several matches, the first by row id. */
        public WorksFileBean unique() {
            // Sorting by id when no order was given makes the chosen row deterministic; the sort
            // is added to this builder, so a later list() on it is sorted as well.
            if (orders.isEmpty()) {
                orderAsc(Properties.Id);
            }
            List<WorksFileBean> result = list();
            // All matching rows are loaded and only the first is kept, so several matches raise no
            // error.
            return result.isEmpty() ? null : result.get(0);
        }
    }
}
