/*
 * Maps CarUnlock objects to and from rows of TABLE_CAR_UNLOCK through greenDAO's AbstractDao, with
 * the text uuid as the primary key. createTable and dropTable build DDL by string concatenation.
 * The two bindValues overloads write an entity's fields into statement parameters 1 to 19. The two
 * readEntity overloads read cursor columns offset+0 to offset+18 back into an entity. All of these
 * depend on one shared column order: the Properties ordinals, the CREATE TABLE column order, the
 * bind indexes and the cursor offsets must stay in step, so adding or moving a column means
 * editing every one of them together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarUnlock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CAR_UNLOCK".
*/
public class CarUnlockDao extends AbstractDao<CarUnlock, String> {

    /**
     * Same name that createTable and dropTable write, quoted, into their SQL, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "TABLE_CAR_UNLOCK";

    /**
     * Properties of entity CarUnlock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column's position, 0 to 18, which readEntity uses
         * as the cursor offset and bindValues uses plus one as the parameter index. The fourth
         * argument marks the primary key, and only Uuid sets it to true.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only property with a primitive long type, so it has no null state; that
         * is why its column is declared NOT NULL and it is read and bound without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Ordinal 9 is the key column: readKey reads offset+9, and bindValues binds the uuid to
         * parameter 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property TransportTaskNo = new Property(16, String.class, "transportTaskNo", false, "TRANSPORT_TASK_NO");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
        public final static Property LeadSealingNo = new Property(18, String.class, "leadSealingNo", false, "LEAD_SEALING_NO");

    };


    public CarUnlockDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the session to the base class.
     */
    public CarUnlockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A single prefix is reused for the table and all three indexes, so ifNotExists governs
        // every statement; with false, a repeated call fails because SQLite rejects creating an
        // object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TABLE_CAR_UNLOCK\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // NOT NULL matches the primitive long field, which can never supply a null.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // Because the type is TEXT and not INTEGER, this key is not an alias of SQLite's rowid;
        // the value must come from the entity itself.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"TRANSPORT_TASK_NO\" TEXT,");
        builder.append("\"CAR_NO\" TEXT,");
        builder.append("\"LEAD_SEALING_NO\" TEXT);");
        // The table is created before the indexes because each CREATE INDEX names this table and
        // fails if it does not exist yet.
        db.execSQL(builder.toString());
        // Ascending index on SEND_STATUS, which speeds queries that filter or sort rows by that
        // column.
        StringBuilder sendStatusBuilder = new StringBuilder();
        sendStatusBuilder.append("CREATE INDEX ");
        sendStatusBuilder.append(constraint);
        sendStatusBuilder.append("IDX_TABLE_CAR_UNLOCK_SEND_STATUS ON \"TABLE_CAR_UNLOCK\"");
        sendStatusBuilder.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(sendStatusBuilder.toString());
        // Ascending index on SCAN_TIME, which speeds range filters and ordering by scan time.
        StringBuilder scanTimeBuilder = new StringBuilder();
        scanTimeBuilder.append("CREATE INDEX ");
        scanTimeBuilder.append(constraint);
        scanTimeBuilder.append("IDX_TABLE_CAR_UNLOCK_SCAN_TIME ON \"TABLE_CAR_UNLOCK\"");
        scanTimeBuilder.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(scanTimeBuilder.toString());
        // Ascending index on WAYBILL_NO, which speeds lookups of rows by waybill number.
        StringBuilder wbBuilder = new StringBuilder();
        wbBuilder.append("CREATE INDEX ");
        wbBuilder.append(constraint);
        wbBuilder.append("IDX_TABLE_CAR_UNLOCK_WAYBILL_NO ON \"TABLE_CAR_UNLOCK\"");
        wbBuilder.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(wbBuilder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped by name; SQLite removes a table's indexes along with it, so
        // the three indexes from createTable need no separate statements.
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(ifExists? "IF EXISTS ": "");
        builder.append("\"TABLE_CAR_UNLOCK\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarUnlock entity) {
        // Clearing first makes every parameter skipped below, because its field is null, bind as
        // SQL NULL instead of keeping the value from the previous entity that used the same
        // statement.
        stmt.clearBindings();
 
        // Parameter index is the property ordinal plus one, because statement parameters are
        // 1-based: userCode has ordinal 0 and binds to parameter 1, and leadSealingNo has ordinal
        // 18 and binds to parameter 19.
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
        // Bound unconditionally because getScanTime returns a primitive long; a value of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 as NULL, which the PRIMARY KEY NOT NULL column does not
        // accept.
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        // The last parameter, 19, must match the final column in createTable.
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            stmt.bindString(19, leadSealingNo);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the Android SQLiteStatement type;
     * any change to indexes or null handling must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarUnlock entity) {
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            stmt.bindString(19, leadSealingNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at column offset+9, matching Uuid's ordinal 9. The offset lets a caller
        // read an entity whose columns start partway through a wider row; with offset 3, the key
        // is read from cursor column 12.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarUnlock readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order 0 to 18, each through an isNull check so that SQL
        // NULL becomes a Java null rather than the cursor's default for a null column.
        CarUnlock entity = new CarUnlock(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTaskNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // leadSealingNo
        );
        // Returns a new instance on every call; the three-argument overload below fills an
        // existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarUnlock entity, int offset) {
        // Uses the same offsets as the constructor form above but writes through setters, so an
        // already loaded object can be refreshed in place with every field overwritten, including
        // fields that become null.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check because the column is NOT NULL and the field is a
        // primitive.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTaskNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLeadSealingNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarUnlock entity, long rowId) {
        // The generated rowId is ignored, because the key is the text uuid the entity already
        // carried into the insert, not the rowid.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CarUnlock entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CarUnlock entity) {
        // An entity whose uuid is null is reported as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances of this entity can be updated in
        // place, which the setter-based readEntity supports.
        return true;
    }
    
}
