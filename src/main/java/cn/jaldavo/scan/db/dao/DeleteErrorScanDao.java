/*
 * Maps DeleteErrorScan entities to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a String uuid. createTable builds the seven-column table plus an ascending index on
 * SCAN_TIME, and dropTable removes the table. Writes go through bindValues, which binds entity
 * fields to statement parameters 1 to 7 in the column order used by Properties and the CREATE
 * statement. Reads go through readKey and readEntity, which take cursor columns in that same order
 * from a given offset. The key comes from the entity rather than the SQLite row id, so an entity
 * needs a non-null uuid to satisfy the NOT NULL primary key when inserted.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.DeleteErrorScan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_DELETE_ERROR_SCAN".
 */
public class DeleteErrorScanDao extends AbstractDao<DeleteErrorScan, String> {

    /**
     * Must match the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE_DELETE_ERROR_SCAN";

    /**
     * Properties of entity DeleteErrorScan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which equals the cursor offset and the bind
         * index minus one; the true flag marks uuid as the primary key.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(1, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property OpCode = new Property(2, String.class, "opCode", false, "OP_CODE");
        public final static Property OpTime = new Property(3, String.class, "opTime", false, "OP_TIME");
        /**
         * scanTime is a primitive long, so its column is NOT NULL and it is bound and read without
         * any null check.
         */
        public final static Property ScanTime = new Property(4, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property OpDescription = new Property(5, String.class, "opDescription", false, "OP_DESCRIPTION");
        public final static Property RecoverStatus = new Property(6, String.class, "recoverStatus", false, "RECOVER_STATUS");
    }


    public DeleteErrorScanDao(DaoConfig config) {
        super(config);
    }
    
    public DeleteErrorScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing schema does not fail; the same prefix is reused for the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_DELETE_ERROR_SCAN\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"WAYBILL_NO\" TEXT," + // 1: waybillNo
                "\"OP_CODE\" TEXT," + // 2: opCode
                "\"OP_TIME\" TEXT," + // 3: opTime
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 4: scanTime
                "\"OP_DESCRIPTION\" TEXT," + // 5: opDescription
                "\"RECOVER_STATUS\" TEXT);"); // 6: recoverStatus
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_DELETE_ERROR_SCAN_SCAN_TIME" +
                " ON \"TABLE_DELETE_ERROR_SCAN\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_DELETE_ERROR_SCAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeleteErrorScan entity) {
        // Null fields below are skipped rather than bound, so clearing first makes them NULL
        // instead of keeping a value left from a previous entity on a reused statement.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // SQLite parameters are 1-based, so property 0 (uuid) binds at index 1 and property 6
            // at index 7.
            stmt.bindString(1, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(3, opCode);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(4, opTime);
        }
        // Always bound because a primitive long cannot be null.
        stmt.bindLong(5, entity.getScanTime());
 
        String opDescription = entity.getOpDescription();
        if (opDescription != null) {
            stmt.bindString(6, opDescription);
        }
 
        String recoverStatus = entity.getRecoverStatus();
        if (recoverStatus != null) {
            stmt.bindString(7, recoverStatus);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeleteErrorScan entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's Database
        // abstraction; both must change together when a column is added or moved.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(3, opCode);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(4, opTime);
        }
        stmt.bindLong(5, entity.getScanTime());
 
        String opDescription = entity.getOpDescription();
        if (opDescription != null) {
            stmt.bindString(6, opDescription);
        }
 
        String recoverStatus = entity.getRecoverStatus();
        if (recoverStatus != null) {
            stmt.bindString(7, recoverStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // uuid is the first column, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeleteErrorScan readEntity(Cursor cursor, int offset) {
        // The offset shifts all seven reads, so with offset 3 uuid comes from column 3 and
        // recoverStatus from column 9.
        DeleteErrorScan entity = new DeleteErrorScan( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // waybillNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // opTime
            cursor.getLong(offset + 4), // scanTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // opDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // recoverStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeleteErrorScan entity, int offset) {
        // Refills an existing instance in place with the same column order as the
        // constructor-based readEntity.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWaybillNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanTime(cursor.getLong(offset + 4));
        entity.setOpDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecoverStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeleteErrorScan entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied uuid, not SQLite's row id.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeleteErrorScan entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeleteErrorScan entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by their uuid key.
        return true;
    }
    
}
