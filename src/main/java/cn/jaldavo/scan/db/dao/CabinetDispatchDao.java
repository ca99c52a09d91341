/*
 * Maps CabinetDispatch objects to rows of the SQLite table TABLE_CABINET_DISPATCH through
 * greenDAO's AbstractDao, keyed by the entity's uuid string. createTable and dropTable manage the
 * schema. The two bindValues methods copy entity fields into statement parameters 1 to 17, and the
 * readKey and readEntity methods copy cursor columns offset+0 to offset+16 back into an entity.
 * The property ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * all use one column order. Adding, removing or reordering a column therefore means changing every
 * one of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CabinetDispatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CABINET_DISPATCH".
*/
public class CabinetDispatchDao extends AbstractDao<CabinetDispatch, String> {

    /**
     * The SQL strings in createTable and dropTable spell this name literally rather than using the
     * constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "TABLE_CABINET_DISPATCH";

    /**
     * Properties of entity CabinetDispatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in that shared order: UserCode has ordinal 0, is
         * read at cursor offset+0 and is bound at parameter index 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only primitive long property, which is why its column is declared NOT
         * NULL and it is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property whose primary-key flag is true, so the string uuid, not a
         * numeric row id, identifies each row.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property ExpressCabinet = new Property(16, String.class, "expressCabinet", false, "EXPRESS_CABINET");
    }


    public CabinetDispatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class reach the owning DaoSession; the one-argument form
     * builds the DAO from the config alone.
     */
    public CabinetDispatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and all three index statements. With
        // ifNotExists true, every statement is skipped when its object already exists, so the call
        // can be repeated. With false, a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL. An entity whose uuid is null leaves parameter 10
        // unbound, so its insert is rejected by the NOT NULL constraint. The column list follows
        // the Properties ordinals 0 to 16.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CABINET_DISPATCH\" (" +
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
                "\"OP_TIME\" TEXT," + // 15: opTime
                "\"EXPRESS_CABINET\" TEXT);"); // 16: expressCabinet
        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_DISPATCH_SEND_STATUS ON \"TABLE_CABINET_DISPATCH\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the SEND_STATUS index above it and the WAYBILL_NO index below, these three
        // single-column ascending indexes let queries that filter or sort on these columns avoid
        // scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_DISPATCH_SCAN_TIME ON \"TABLE_CABINET_DISPATCH\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_DISPATCH_WAYBILL_NO ON \"TABLE_CABINET_DISPATCH\"" +
                " (\"WAYBILL_NO\" ASC);");
        
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CABINET_DISPATCH\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter indexes are 1-based, so each
     * index is the property ordinal plus one: uuid, ordinal 9, is bound at index 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CabinetDispatch entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL.
        // Without it, a statement used again would keep the previous entity's value in any slot
        // whose field is now null.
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
        // scanTime is bound unconditionally because it is a primitive long and can never be null.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 as NULL after clearBindings, which the NOT NULL primary
        // key on UUID rejects.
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
 
        String expressCabinet = entity.getExpressCabinet();
        if (expressCabinet != null) {
            stmt.bindString(17, expressCabinet);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, written against Android's
     * SQLiteStatement. The two copies must keep identical indexes whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CabinetDispatch entity) {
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
 
        String expressCabinet = entity.getExpressCabinet();
        if (expressCabinet != null) {
            stmt.bindString(17, expressCabinet);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, so the key sits at offset+9.
     * For example, with offset 0 the uuid is read from column 9; when other columns come first, a
     * larger offset shifts the read to the right place.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CabinetDispatch readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor positionally in column order. Each text column is
        // checked with isNull so a SQL NULL becomes a Java null, while scanTime, being NOT NULL
        // and primitive, is read directly with getLong.
        CabinetDispatch entity = new CabinetDispatch(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientProgramRole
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // expressCabinet
        );
        // A new object is returned for every row; nothing is cached here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CabinetDispatch entity, int offset) {
        // This overload refreshes an existing object in place. Every field is overwritten,
        // including with null when the column is NULL, so no old value survives a refresh.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // scanTime is read without an isNull check, matching the NOT NULL column and the primitive
        // setter.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is overwritten too, so after this call the object carries the uuid of the
        // row read, not whatever uuid it held before.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpressCabinet(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CabinetDispatch entity, long rowId) {
        // rowId is ignored. The key is the uuid the caller set before inserting, not the SQLite
        // row id, so the entity's own uuid is returned unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CabinetDispatch entity) {
        // Returns null for a null entity instead of dereferencing it. hasKey below has no such
        // guard and needs a non-null entity.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may change this entity's fields in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(CabinetDispatch entity) {
        // Any non-null uuid counts as a key, including an empty string; only a null uuid makes
        // this false.
        return entity.getUuid() != null;
    }

}
