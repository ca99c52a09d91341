/*
 * Maps the AirBagArrive entity to one SQLite table through greenDAO's AbstractDao, with a text
 * uuid as the key. Each Property ordinal fixes one column's position in three places: the CREATE
 * TABLE column order, the 1-based statement bind index (ordinal + 1), and the 0-based cursor
 * column read at offset + ordinal. The base class calls bindValues when writing rows and
 * readEntity/readKey when loading them, so all three places must stay in the same column order.
 * createTable and dropTable are static, so schema code can run them before any DAO instance
 * exists.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.AirBagArrive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_AIR_BAG_ARRIVE".
*/
public class AirBagArriveDao extends AbstractDao<AirBagArrive, String> {

    /**
     * Must equal the quoted table name used in the createTable, index and dropTable SQL, which
     * repeat it as literals rather than using this constant.
     */
    public static final String TABLENAME = "TABLE_AIR_BAG_ARRIVE";

    /**
     * Properties of entity AirBagArrive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; for example UserCode at 0 is bound at position
         * 1 and read at cursor offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive property, so it can never be null; this matches the INTEGER NOT NULL
         * column and the unconditional bindLong and getLong below.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true; ordinal 9 means it is bound at
         * position 10 and read at offset + 9, as readKey does.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        /**
         * Ordinal 17 is the last, so rows carry 18 columns and bind positions run from 1 to 18.
         */
        public final static Property ContainerNo = new Property(17, String.class, "containerNo", false, "CONTAINER_NO");
    }


    /**
     * Builds the DAO from the config alone, without a session.
     */
    public AirBagArriveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also passes the owning DaoSession to the base class.
     */
    public AirBagArriveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the three CREATE INDEX statements, so with ifNotExists
        // true, running createTable again skips the table and indexes that already exist instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because readEntity reads columns by
        // position rather than by name.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_AIR_BAG_ARRIVE\" (" + //
                "\"USER_CODE\" TEXT," + // 0: userCode
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"SCAN_ROLE\" TEXT," + // 3: scanRole
                "\"CLIENT_PROGRAM_ROLE\" TEXT," + // 4: clientProgramRole
                "\"SEND_STATUS\" TEXT," + // 5: sendStatus
                "\"ERROR_DESCRIPTION\" TEXT," + // 6: errorDescription
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 7: scanTime
                "\"UPLOAD_TIME\" TEXT," + // 8: uploadTime
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 9: uuid
                "\"WAYBILL_NO\" TEXT," + // 10: waybillNo
                "\"EXP_TYPE\" TEXT," + // 11: expType
                "\"OP_CODE\" TEXT," + // 12: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 13: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 14: goodsType
                "\"OP_TIME\" TEXT," + // 15: opTime
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"CONTAINER_NO\" TEXT);"); // 17: containerNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_ARRIVE_SEND_STATUS" +
                " ON \"TABLE_AIR_BAG_ARRIVE\" (\"SEND_STATUS\" ASC);");
        // Indexes scanTime so that filtering or ordering by scan time does not scan the whole
        // table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_ARRIVE_SCAN_TIME" +
                " ON \"TABLE_AIR_BAG_ARRIVE\" (\"SCAN_TIME\" ASC);");
        // Indexes the waybill number, which makes lookups of records by waybill cheaper.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_ARRIVE_WAYBILL_NO" +
                " ON \"TABLE_AIR_BAG_ARRIVE\" (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises a database error rather
        // than doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_AIR_BAG_ARRIVE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using the greenDAO statement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AirBagArrive entity) {
        // Clears any values left from the previous entity, because the statement can be reused. A
        // null field is then simply not bound, so that parameter stays NULL rather than keeping an
        // old value.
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
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // Bound without a null check because getScanTime returns a primitive long.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 NULL, and the PRIMARY KEY NOT NULL column then rejects
        // the row.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(18, containerNo);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement. Any change to a column position must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AirBagArrive entity) {
        // Clears leftover bindings for the same reason as in the other overload.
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
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // The primitive scan time is bound at position 8 here too, with no null case.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(18, containerNo);
        }
    }

    /**
     * Reads only the primary key. offset is where this entity's columns begin in the cursor row,
     * so the uuid sits at offset + 9.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL column becomes a null key rather than an empty string.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public AirBagArrive readEntity(Cursor cursor, int offset) {
        // Builds the entity from the cursor in one step. Constructor arguments are passed in
        // ordinal order, so reordering the constructor parameters would silently swap fields. For
        // example, offset 3 would put sendStatus at cursor column 8.
        AirBagArrive entity = new AirBagArrive( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanRole
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientProgramRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorDescription
            cursor.getLong(offset + 7), // scanTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // waybillNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // opCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // effectiveType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // containerNo
        );
        // The new entity's fields come only from the cursor, with no other defaults applied.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AirBagArrive entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Like the constructor path, scanTime skips the null check.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContainerNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AirBagArrive entity, long rowId) {
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AirBagArrive entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AirBagArrive entity) {
        // The entity must be non-null here, since getUuid is called on it directly. The result is
        // false only when the uuid has not been set.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be updated in place,
        // not only inserted or deleted.
        return true;
    }
    
}
