/*
 * Maps CarArrive entities to the TABLE_CAR_ARRIVE SQLite table through greenDAO, using the text
 * uuid as the key instead of the SQLite row id. createTable and dropTable manage the schema. The
 * bindValues overloads write entity fields into insert and update statements. readEntity and
 * readKey rebuild entities from cursor rows, and the key methods tell the AbstractDao base class
 * which field identifies a row. All of these rely on one shared column order: the Properties
 * ordinals, the CREATE TABLE statement, the bind positions and the cursor offsets must change
 * together, or values land in the wrong columns.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarArrive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type means entities are looked up and cached by uuid, not by the numeric row id
 * SQLite assigns.
 */
public class CarArriveDao extends AbstractDao<CarArrive, String> {

    /**
     * This must equal the quoted table name hard-coded in the createTable and dropTable SQL;
     * changing only one of them breaks the other.
     */
    public static final String TABLENAME = "TABLE_CAR_ARRIVE";

    /**
     * Properties of entity CarArrive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table, from 0 to 15. A cursor reads it at
         * offset plus ordinal, and a statement binds it at ordinal plus 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is a primitive long, the only non-text column and declared NOT NULL. It has no
         * null state, so a missing value is stored as 0.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property whose primary-key flag is true, which makes ordinal 9 the key
         * column.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
    }


    /**
     * Builds the DAO from the table configuration alone, without a DaoSession.
     */
    public CarArriveDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor but also links the DAO to its owning session.
     */
    public CarArriveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the prefix goes into the table statement and all three index
        // statements, so a repeated call does nothing. Without it, a second call throws because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order written here fixes the positions that bindValues and both readEntity
        // methods depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_ARRIVE\" (" + //
                "\"USER_CODE\" TEXT," + // 0: userCode
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"SEND_STATUS\" TEXT," + // 3: sendStatus
                "\"SCAN_ROLE\" TEXT," + // 4: scanRole
                "\"CLIENT_PROGRAM_ROLE\" TEXT," + // 5: clientProgramRole
                "\"ERROR_DESCRIPTION\" TEXT," + // 6: errorDescription
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 7: scanTime
                "\"UPLOAD_TIME\" TEXT," + // 8: uploadTime
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 9: uuid
                "\"WAYBILL_NO\" TEXT," + // 10: waybillNo
                "\"EXP_TYPE\" TEXT," + // 11: expType
                "\"OP_CODE\" TEXT," + // 12: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 13: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 14: goodsType
                "\"OP_TIME\" TEXT);"); // 15: opTime
        // These three ascending indexes on SEND_STATUS, SCAN_TIME and WAYBILL_NO speed up queries
        // that filter or sort by those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_ARRIVE_SEND_STATUS ON \"TABLE_CAR_ARRIVE\"" +
                " (\"SEND_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_ARRIVE_SCAN_TIME ON \"TABLE_CAR_ARRIVE\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_ARRIVE_WAYBILL_NO ON \"TABLE_CAR_ARRIVE\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with the table, so no separate index drops are
        // needed. Without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_ARRIVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarArrive entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a skipped parameter would keep the previous entity's value; after
        // clearing, it stays NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, one above the property ordinal. For example, userCode with
        // ordinal 0 binds at 1, and opTime with ordinal 15 binds at 16.
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(1, userCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // scanTime is always bound because a primitive cannot be null.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, parameter 10 stays NULL, and SQLite rejects an insert into the NOT NULL
        // primary key column.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarArrive entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both overloads
        // must keep the same field-to-position mapping.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(1, userCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UUID column at offset plus 9. The offset lets this table's columns start
        // later in a cursor, for example in a joined query.
        return cursor.isNull(offset + 9)
                ? null
                : cursor.getString(offset + 9);
    }

    /** @inheritdoc */
    @Override
    public CarArrive readEntity(Cursor cursor, int offset) {
        // Cursor columns offset+0 through offset+15 are passed in the order of CarArrive's
        // constructor parameters. Only column 7, scanTime, is read with getLong and no null check,
        // because its column is NOT NULL.
        return new CarArrive(
                cursor.isNull(offset + 0)
                        ? null
                        : cursor.getString(offset + 0),
                cursor.isNull(offset + 1)
                        ? null
                        : cursor.getString(offset + 1),
                cursor.isNull(offset + 2)
                        ? null
                        : cursor.getString(offset + 2),
                cursor.isNull(offset + 3)
                        ? null
                        : cursor.getString(offset + 3),
                cursor.isNull(offset + 4)
                        ? null
                        : cursor.getString(offset + 4),
                cursor.isNull(offset + 5)
                        ? null
                        : cursor.getString(offset + 5),
                cursor.isNull(offset + 6)
                        ? null
                        : cursor.getString(offset + 6),
                cursor.getLong(offset + 7),
                cursor.isNull(offset + 8)
                        ? null
                        : cursor.getString(offset + 8),
                cursor.isNull(offset + 9)
                        ? null
                        : cursor.getString(offset + 9),
                cursor.isNull(offset + 10)
                        ? null
                        : cursor.getString(offset + 10),
                cursor.isNull(offset + 11)
                        ? null
                        : cursor.getString(offset + 11),
                cursor.isNull(offset + 12)
                        ? null
                        : cursor.getString(offset + 12),
                cursor.isNull(offset + 13)
                        ? null
                        : cursor.getString(offset + 13),
                cursor.isNull(offset + 14)
                        ? null
                        : cursor.getString(offset + 14),
                cursor.isNull(offset + 15)
                        ? null
                        : cursor.getString(offset + 15)
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarArrive entity, int offset) {
        // Overwrites every field of an existing entity. Columns that are NULL in the row set the
        // matching field to null rather than leaving the old value.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here, because SCAN_TIME is NOT NULL and a primitive long cannot hold
        // null.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(CarArrive entity, long rowId) {
        // The rowId from the insert is ignored. The key is the uuid the entity already carried
        // when it was written.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(CarArrive entity) {
        // Returns null for a null entity instead of throwing, and otherwise returns its uuid,
        // which may itself be null.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarArrive entity) {
        // Unlike getKey, this has no null guard, so a null entity throws NullPointerException. A
        // non-null entity counts as having a key only while its uuid is set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on CarArrive rows.
        return true;
    }
    
}
