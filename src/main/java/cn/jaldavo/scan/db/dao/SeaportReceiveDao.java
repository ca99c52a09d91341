/*
 * Maps SeaportReceive objects to rows of the SQLite table TABLE_SEAPORT_RECEIVE through greenDAO's
 * AbstractDao, keyed by the text column UUID. createTable and dropTable manage the table and its
 * three single-column indexes. The bindValues pair writes entity fields into statement parameters
 * 1 to 18, and readKey and the readEntity pair read them back from cursor columns offset+0 to
 * offset+17. One column order ties these together: the Properties ordinals, the CREATE TABLE
 * column list, the bind indices and the cursor offsets must stay in step, or values land in the
 * wrong fields.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.SeaportReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 海港--入库扫描
 * DAO for table "TABLE_SEAPORT_RECEIVE".
*/
public class SeaportReceiveDao extends AbstractDao<SeaportReceive, String> {

    /**
     * The same name is also written out literally inside the SQL strings of createTable and
     * dropTable, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "TABLE_SEAPORT_RECEIVE";

    /**
     * Properties of entity SeaportReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; it equals the cursor offset used in readEntity
         * and is one less than the bind index, so USER_CODE is read at offset+0 and bound at index
         * 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive-typed property, which is why SCAN_TIME is declared INTEGER NOT NULL
         * and is read and bound with no null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true; the key is a text value held by the
         * entity, not a SQLite rowid.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
    }


    /**
     * Builds the DAO from the table configuration alone; the second constructor also hands a
     * DaoSession to AbstractDao.
     */
    public SeaportReceiveDao(DaoConfig config) {
        super(config);
    }
    
    public SeaportReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all three indexes, so calling with
        // ifNotExists true on an existing schema does nothing, while false makes SQLite fail on
        // the first object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL and SCAN_TIME is INTEGER NOT NULL; every other column
        // is nullable TEXT, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_SEAPORT_RECEIVE\" (" + //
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
                "\"CAR_NO\" TEXT);"); // 17: carNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_SEAPORT_RECEIVE_SEND_STATUS ON \"TABLE_SEAPORT_RECEIVE\"" +
                " (\"SEND_STATUS\" ASC);");
        // Like the SEND_STATUS index above, each index is ascending on one column and is named
        // after the table plus that column.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_SEAPORT_RECEIVE_SCAN_TIME ON \"TABLE_SEAPORT_RECEIVE\"" +
                " (\"SCAN_TIME\" ASC);");
        // WAYBILL_NO is indexed but not unique, so several rows may share one waybill number as
        // long as their UUIDs differ.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_SEAPORT_RECEIVE_WAYBILL_NO ON \"TABLE_SEAPORT_RECEIVE\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so the three indexes need no
        // separate statements; with ifExists false, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_SEAPORT_RECEIVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeaportReceive entity) {
        // Bindings must be cleared because null fields are skipped rather than bound, so a skipped
        // slot must read as NULL. If an entity with weight "12.5" was bound before one with null
        // weight, index 17 would otherwise still carry "12.5".
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Bind indices are one-based, so each index is the property ordinal plus one: userCode
            // has ordinal 0 and index 1.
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
        // Bound without a check because scanTime is a primitive long and cannot be null.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves index 10 as NULL, which the NOT NULL primary key rejects, so the
            // insert fails.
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
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeaportReceive entity) {
        // Mirrors the DatabaseStatement version above for Android's own SQLiteStatement; the two
        // must keep the same indices and null handling.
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
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset 9 matches the Uuid ordinal; offset is the column where this entity's columns
        // begin in the cursor row, so with offset 3 the key is read from column 12.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public SeaportReceive readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order 0 to 17. Each text column turns SQL NULL into Java null,
        // and scanTime is read directly as a long.
        SeaportReceive entity = new SeaportReceive( //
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // carNo
        );
        // A new object is returned for each call; the overload below fills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeaportReceive entity, int offset) {
        // Overwrites every field of the given entity, uuid included, using the same offsets as the
        // constructor-based readEntity, so the two readers must change together.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here either; the NOT NULL constraint on SCAN_TIME keeps the column from
        // holding NULL.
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
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SeaportReceive entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the text uuid the entity already
        // carried before the insert, not the rowid.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SeaportReceive entity) {
        // Tolerates a null entity by returning null instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true; the entity is mutable, as the second readEntity shows by setting every
        // field through setters.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SeaportReceive entity) {
        // Unlike getKey, this dereferences entity without a check, so callers must pass a non-null
        // entity. Any non-null uuid counts as a key, including an empty string.
        return entity.getUuid() != null;
    }

}
