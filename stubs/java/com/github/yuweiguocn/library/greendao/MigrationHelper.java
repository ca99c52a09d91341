// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn): on a schema
// upgrade it copies each listed DAO's table into a temporary table, lets the listener drop and
// recreate all tables, then copies the rows back into the columns the new table still has (new
// NOT NULL columns without a default get 0 or ''), and drops the temporary tables.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {

    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(database, daoClass).tablename);
        }
        List<String> copied = new ArrayList<>();
        for (String table : tables) {
            if (!tableExists(database, false, table)) {
                continue;
            }
            String temp = table + "_TEMP";
            database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            database.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            copied.add(table);
        }
        if (listener != null) {
            listener.onDropAllTables(database, true);
            listener.onCreateAllTables(database, false);
        }
        for (String table : copied) {
            String temp = table + "_TEMP";
            Map<String, Column> newColumns = columns(database, table);
            Map<String, Column> oldColumns = columns(database, temp);
            List<String> into = new ArrayList<>();
            List<String> select = new ArrayList<>();
            for (Column column : newColumns.values()) {
                if (oldColumns.containsKey(column.name)) {
                    into.add("\"" + column.name + "\"");
                    select.add("\"" + column.name + "\"");
                } else if (column.notNull && column.defaultValue == null) {
                    into.add("\"" + column.name + "\"");
                    String type = column.type == null ? "" : column.type.toUpperCase();
                    select.add(type.contains("INT") || type.contains("REAL") || type.contains("FLOA")
                            || type.contains("DOUB") || type.contains("NUM") || type.contains("BOOL") ? "0" : "''");
                }
            }
            if (!into.isEmpty()) {
                database.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                        + TextUtils.join(",", select) + " FROM \"" + temp + "\"");
            }
            database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, boolean isTemp, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + (isTemp ? SQLITE_TEMP_MASTER : SQLITE_MASTER)
                    + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Map<String, Column> columns(Database db, String tableName) {
        Map<String, Column> columns = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            while (cursor != null && cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndex("name"));
                column.type = cursor.getString(cursor.getColumnIndex("type"));
                column.notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                column.defaultValue = cursor.getString(cursor.getColumnIndex("dflt_value"));
                columns.put(column.name, column);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    private static class Column {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
