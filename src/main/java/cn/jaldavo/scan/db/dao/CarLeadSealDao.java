/*
 * Maps CarLeadSeal objects to rows of the SQLite table TABLE_CAR_LEAD_SEAL through greenDAO's
 * AbstractDao, keyed by the String uuid column. createTable and dropTable manage the schema, the
 * two bindValues overloads copy entity fields into statement parameters for inserts and updates,
 * and readKey and the two readEntity overloads copy cursor columns back into objects. getKey,
 * hasKey and updateKeyAfterInsert tell the base class where the key comes from. Four lists must
 * stay in the same order: Properties, the CREATE TABLE columns, the bind positions and the cursor
 * indexes, so that property ordinal n is bind position n+1 and cursor index offset+n.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarLeadSeal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p>
 * CarLeadSeal的Dao
 **/
public class CarLeadSealDao extends AbstractDao<CarLeadSeal, String> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "TABLE_CAR_LEAD_SEAL";

    /**
     * Properties of entity CarLeadSeal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in the CREATE TABLE statement, because
         * readEntity reads by that position.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * Only scanTime is a primitive long. That is why its column is INTEGER NOT NULL and why it
         * is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * uuid is the one property flagged as the primary key, and it is the String key type of
         * this DAO.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property RouteCode = new Property(17, String.class, "routeCode", false, "ROUTE_CODE");
    }


    /**
     * The DaoConfig supplies the database and the column metadata that the base class uses to
     * build its statements.
     */
    public CarLeadSealDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also ties the DAO to a DaoSession.
     */
    public CarLeadSealDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and both indexes. With ifNotExists true, calling
        // this on a database that already has the table and indexes does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the cursor positions that readKey and readEntity use. UUID is
        // TEXT PRIMARY KEY NOT NULL, so inserting an entity whose uuid is null leaves parameter 10
        // unbound (NULL), and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_LEAD_SEAL\" (" +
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
                "\"NEXT_ORG_CODE\" TEXT," + // 16: nextOrgCode
                "\"ROUTE_CODE\" TEXT);"); // 17: routeCode
        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LEAD_SEAL_SEND_STATUS ON \"TABLE_CAR_LEAD_SEAL\" (\"SEND_STATUS\" ASC);");
        // Together with the SEND_STATUS index above, this lets queries that filter on send status
        // or sort and range on scan time use an index instead of scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LEAD_SEAL_SCAN_TIME ON \"TABLE_CAR_LEAD_SEAL\" (\"SCAN_TIME\" ASC);");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error. SQLite
        // drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_LEAD_SEAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarLeadSeal entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value at that position,
        // instead of the NULL an unbound parameter gives.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so column 0 (USER_CODE) is parameter 1. A null value is
        // simply not bound and is stored as NULL.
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
        // Always bound because a primitive long cannot be null. This matches the NOT NULL
        // SCAN_TIME column at parameter 8.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // uuid is column 9 and parameter 10. It is the key that updateKeyAfterInsert and getKey
        // return.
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement type, with the same
     * positions and null handling. Any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarLeadSeal entity) {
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 9 counted from offset. If a query puts this entity's columns after 5
        // other columns, offset is 5 and uuid is read from cursor index 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarLeadSeal readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 17. Each nullable text column becomes
        // null when the cursor cell is SQL NULL.
        CarLeadSeal entity = new CarLeadSeal(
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
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nextOrgCode
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // routeCode
        );
        // Returns a new object. The overload below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarLeadSeal entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offset rule as the
        // constructor-based overload. Fields whose columns are NULL are reset to null, not left
        // unchanged.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check. The NOT NULL constraint keeps this column filled in rows
        // written through this table's schema.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final String updateKeyAfterInsert(CarLeadSeal entity, long rowId) {
        // The key is the uuid string the caller set before inserting, so the SQLite rowId is
        // ignored and the existing uuid is returned unchanged.
        return entity.getUuid();
    }
     
    @Override
    public String getKey(CarLeadSeal entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarLeadSeal entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null. An entity
        // counts as keyed only when its uuid has been set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity type can be updated in place
        // through the update statements that bindValues fills.
        return true;
    }
}
