/*
 * Maps CustomsReceive objects to rows of the TABLE_CUSTOMS_RECEIVE SQLite table through greenDAO's
 * AbstractDao, keyed by the text uuid column. createTable and dropTable manage the schema and its
 * three ascending indexes, bindValues copies an entity's 21 fields into a prepared statement, and
 * readKey plus the two readEntity overloads read them back from a cursor. All of these rely on one
 * shared column order: Properties ordinal n is cursor column offset+n and statement bind index
 * n+1, with uuid at ordinal 9. The base class uses getKey, hasKey and updateKeyAfterInsert to
 * identify entities by uuid.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CustomsReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CUSTOMS_RECEIVE".
*/
public class CustomsReceiveDao extends AbstractDao<CustomsReceive, String> {

    /**
     * Table name used by the base class; it must match the quoted name hard-coded in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "TABLE_CUSTOMS_RECEIVE";

    /**
     * Properties of entity CustomsReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * ordinals 0 to 20 follow the column order of createTable, so reordering or adding a
         * column means changing createTable, both bindValues, readKey and both readEntity methods
         * together.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only property with a primitive long type, which is why its column is NOT
         * NULL and why it is bound and read with no null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property flagged as primary key, matching the PRIMARY KEY clause on the
         * UUID column.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property OrgName = new Property(17, String.class, "orgName", false, "ORG_NAME");
        public final static Property City = new Property(18, String.class, "city", false, "CITY");
        public final static Property Mobile = new Property(19, String.class, "mobile", false, "MOBILE");
        public final static Property FacilityType = new Property(20, String.class, "facilityType", false, "FACILITY_TYPE");
    };


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public CustomsReceiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession as well as its config.
     */
    public CustomsReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the CREATE INDEX statements, so with ifNotExists true a
        // second call succeeds even when the table and indexes already exist; with false, any
        // existing object makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(constraint);
        stringBuilder.append("\"TABLE_CUSTOMS_RECEIVE\" (");
        stringBuilder.append("\"USER_CODE\" TEXT,");
        stringBuilder.append("\"USER_NAME\" TEXT,");
        stringBuilder.append("\"ORG_CODE\" TEXT,");
        stringBuilder.append("\"SCAN_ROLE\" TEXT,");
        stringBuilder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        stringBuilder.append("\"SEND_STATUS\" TEXT,");
        stringBuilder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // NOT NULL matches the primitive long field, which cannot hold null.
        stringBuilder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        stringBuilder.append("\"UPLOAD_TIME\" TEXT,");
        // Because the key is TEXT rather than INTEGER, it is not an alias for the rowid; SQLite
        // enforces that uuid values are unique.
        stringBuilder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        stringBuilder.append("\"WAYBILL_NO\" TEXT,");
        stringBuilder.append("\"EXP_TYPE\" TEXT,");
        stringBuilder.append("\"OP_CODE\" TEXT,");
        stringBuilder.append("\"EFFECTIVE_TYPE\" TEXT,");
        stringBuilder.append("\"GOODS_TYPE\" TEXT,");
        stringBuilder.append("\"OP_TIME\" TEXT,");
        stringBuilder.append("\"WEIGHT\" TEXT,");
        stringBuilder.append("\"ORG_NAME\" TEXT,");
        stringBuilder.append("\"CITY\" TEXT,");
        stringBuilder.append("\"MOBILE\" TEXT,");
        stringBuilder.append("\"FACILITY_TYPE\" TEXT);");

        // The table must exist before any index on it can be created, so this statement runs
        // first.
        db.execSQL(stringBuilder.toString());
        // CreateIndex
        stringBuilder = new StringBuilder();
        // Ascending index on SEND_STATUS, letting queries that filter or sort by send status avoid
        // a full table scan.
        stringBuilder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_CUSTOMS_RECEIVE_SEND_STATUS ON \"TABLE_CUSTOMS_RECEIVE\"");
        stringBuilder.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(stringBuilder.toString());
        // CreateIndex
        stringBuilder = new StringBuilder();
        // Ascending index on SCAN_TIME, for range queries and ordering by scan time.
        stringBuilder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_CUSTOMS_RECEIVE_SCAN_TIME ON \"TABLE_CUSTOMS_RECEIVE\"");
        stringBuilder.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(stringBuilder.toString());
        // CreateIndex
        stringBuilder = new StringBuilder();
        // Ascending index on WAYBILL_NO, for lookups by waybill number.
        stringBuilder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_CUSTOMS_RECEIVE_WAYBILL_NO ON \"TABLE_CUSTOMS_RECEIVE\"");
        stringBuilder.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(stringBuilder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        // Without IF EXISTS, dropping a missing table makes SQLite raise an error; SQLite drops
        // the table's indexes along with it.
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("\"TABLE_CUSTOMS_RECEIVE\"");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomsReceive entity) {
        // Statements are reused across entities, so without clearing, a null field would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Each nullable field is bound only when non-null; a skipped index stays cleared and is
        // written as NULL.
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
        // scanTime is always bound, since a primitive long has no null case.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves index 10 as NULL, which the NOT NULL primary key constraint makes
        // SQLite reject, so the entity is not stored.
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
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(18, orgName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(19, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String facilityType = entity.getFacilityType();
        if (facilityType != null) {
            stmt.bindString(21, facilityType);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on the platform SQLiteStatement; the two
     * must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomsReceive entity) {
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
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(18, orgName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(19, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String facilityType = entity.getFacilityType();
        if (facilityType != null) {
            stmt.bindString(21, facilityType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset+9, the uuid ordinal; with offset 0 that is column 9, and if
        // this table's columns start at column 5 of a joined cursor it is column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    @Override
    public CustomsReceive readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, passing each column in ordinal order; every text
        // column maps SQL NULL to Java null rather than calling getString on it.
        CustomsReceive entity = new CustomsReceive( //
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // city
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // facilityType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomsReceive entity, int offset) {
        // Refresh variant that overwrites every field of an existing entity in place, including
        // setting fields to null where the column is NULL.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check because the NOT NULL constraint keeps this column from ever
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
        entity.setOrgName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFacilityType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CustomsReceive entity, long rowId) {
        // The rowId from the insert is ignored because the key is the uuid already set on the
        // entity, not the SQLite rowid.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(CustomsReceive entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomsReceive entity) {
        // An entity counts as having a key only when its uuid is set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
