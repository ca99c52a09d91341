/*
 * Maps CarSend objects to rows of the TABLE_CAR_SEND SQLite table through greenDAO, with the
 * string uuid as the primary key. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity's fields into the slots of an insert or update statement. The two
 * readEntity methods and readKey turn a cursor row back into values. A single column order ties
 * all of these together: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * slots (ordinal plus one) and the cursor offsets (offset plus ordinal) must all agree.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CAR_SEND".
*/
public class CarSendDao extends AbstractDao<CarSend, String> {

    /**
     * Holds the same table name that createTable and dropTable write inline in quotes, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "TABLE_CAR_SEND";

    /**
     * Properties of entity CarSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. For example, UserCode is ordinal
         * 0, read at cursor offset+0 and bound to slot 1, while VehicleId is ordinal 19, read at
         * offset+19 and bound to slot 20.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the one field of primitive type long, so its column is INTEGER NOT NULL, and
         * it is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only Property whose primary-key flag is true, which is why the DAO's key
         * type is String and every key method returns getUuid().
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property EffectiveTypeName = new Property(14, String.class, "effectiveTypeName", false, "EFFECTIVE_TYPE_NAME");
        public final static Property GoodsType = new Property(15, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(16, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(17, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(18, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property VehicleId = new Property(19, String.class, "vehicleId", false, "VEHICLE_ID");
    }


    /**
     * Builds a DAO without a session; the second constructor also passes the DaoSession on to
     * AbstractDao.
     */
    public CarSendDao(DaoConfig config) {
        super(config);
    }
    
    public CarSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Inserting a column anywhere but the end shifts
        // every later ordinal, bind slot and cursor offset in this class.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_SEND\" (" +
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
                "\"EFFECTIVE_TYPE_NAME\" TEXT," + // 14: effectiveTypeName
                "\"GOODS_TYPE\" TEXT," + // 15: goodsType
                "\"OP_TIME\" TEXT," + // 16: opTime
                "\"NEXT_ORG_CODE\" TEXT," + // 17: nextOrgCode
                "\"NEXT_ORG_NAME\" TEXT," + // 18: nextOrgName
                "\"VEHICLE_ID\" TEXT);"); // 19: vehicleId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_SEND_SEND_STATUS ON \"TABLE_CAR_SEND\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the index above, this indexes SEND_STATUS and SCAN_TIME. The same
        // constraint prefix applies to them, so a repeated call with ifNotExists false would also
        // fail on an index that already exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_SEND_SCAN_TIME ON \"TABLE_CAR_SEND\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "TABLE_CAR_SEND", which does
        // nothing when the table is absent. With false, SQLite raises an error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_SEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSend entity) {
        // Each null field below skips its bind. Clearing first makes those slots SQL NULL instead
        // of keeping a value from an earlier binding of the same statement.
        stmt.clearBindings();
 
        // Slot numbers are 1-based, so each field binds at its Properties ordinal plus one. Here
        // userCode, ordinal 0, goes to slot 1.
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
        // Bound with no null check because the getter returns a primitive long; this matches the
        // NOT NULL SCAN_TIME column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        // The uuid must be set before an insert. If it is null, slot 10 stays NULL, and the TEXT
        // PRIMARY KEY NOT NULL column rejects the row.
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
 
        String effectiveTypeName = entity.getEffectiveTypeName();
        if (effectiveTypeName != null) {
            stmt.bindString(15, effectiveTypeName);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(16, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(17, opTime);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(18, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(20, vehicleId);
        }
    }

    /**
     * Does the same binding for Android's SQLiteStatement instead of greenDAO's DatabaseStatement.
     * Any column change must be made in both overloads, with the same slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSend entity) {
        // Clears bindings for the same reason as the other overload, so skipped null fields become
        // NULL and not leftover values.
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
        // scanTime goes to slot 8 (ordinal 7 plus one), with no null check.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // The uuid goes to slot 10; a null here fails the NOT NULL primary key, as in the other
        // overload.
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
 
        String effectiveTypeName = entity.getEffectiveTypeName();
        if (effectiveTypeName != null) {
            stmt.bindString(15, effectiveTypeName);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(16, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(17, opTime);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(18, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(20, vehicleId);
        }
    }

    /**
     * The key is read from the uuid column, ordinal 9. The offset lets the entity's columns start
     * later in a wider row: with offset 0 this reads column 9, and with offset 5 it reads column
     * 14.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL column yields a null key and not an exception.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarSend readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the 20 columns positionally in ordinal order. Each
        // nullable text column maps SQL NULL to null, and scanTime is read straight as a long
        // because its column is NOT NULL.
        CarSend entity = new CarSend(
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
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // effectiveTypeName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goodsType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // opTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextOrgCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextOrgName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // vehicleId
        );
        // The returned entity is newly built from this cursor row only and shares no state with
        // any existing object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarSend entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same
        // offset-plus-ordinal positions as the constructor-based readEntity. A field whose column
        // is NULL is set to null, not left unchanged.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getLong is called without an isNull check. This relies on SCAN_TIME being NOT NULL; a
        // NULL there would come back as 0.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The uuid is overwritten as well, so after this call the entity takes the key stored in
        // the row.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEffectiveTypeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoodsType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOpTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNextOrgCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVehicleId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarSend entity, long rowId) {
        // The key comes from the entity itself and not from SQLite, so rowId is ignored. For
        // example, an entity inserted with uuid "a" keeps key "a" whatever row id SQLite assigned.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(CarSend entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarSend entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. It returns false only when the uuid is null.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be changed through update
        // operations.
        return true;
    }
    
}
