/*
 * Maps CarUnload objects to rows of one SQLite table and back, on top of greenDAO's AbstractDao.
 * The Properties ordinals, the column order in createTable, the 1-based bind positions in both
 * bindValues methods and the cursor offsets in readKey and readEntity all describe the same 24
 * columns in the same order, so a column added, removed or moved must change in all of these
 * places at once. Rows are keyed by the text UUID column rather than by SQLite's rowid. Writes go
 * through bindValues, reads through readEntity, and the base class uses getKey, hasKey and
 * updateKeyAfterInsert to track identity.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarUnload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CAR_UNLOAD".
*/
public class CarUnloadDao extends AbstractDao<CarUnload, String> {

    /**
     * Table name shared by the DDL strings and the base class; the SQL in createTable and
     * dropTable repeats it as a literal, so a rename must edit those strings too.
     */
    public static final String TABLENAME = "TABLE_CAR_UNLOAD";

    /**
     * Properties of entity CarUnload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name. The ordinal is the column's position in createTable
         * and its offset in the cursor, and one less than its bind index.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive field, so it can't hold null; it pairs with the NOT NULL INTEGER
         * column and with the unconditional bindLong and getLong calls below.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property flagged as primary key (true), which is why the DAO's key type is
         * String and readKey reads ordinal 9.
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
        public final static Property Weight = new Property(18, String.class, "weight", false, "WEIGHT");
        public final static Property InputWeight = new Property(19, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property Length = new Property(20, String.class, "length", false, "LENGTH");
        public final static Property Width = new Property(21, String.class, "width", false, "WIDTH");
        public final static Property Height = new Property(22, String.class, "height", false, "HEIGHT");
        public final static Property Volume = new Property(23, String.class, "volume", false, "VOLUME");
    }


    /**
     * Builds the DAO without a session; the base class then has no DaoSession to hand back.
     */
    public CarUnloadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor, used when the DAO is created by a DaoSession.
     */
    public CarUnloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into CREATE TABLE and both CREATE INDEX statements, so with
        // ifNotExists true the whole call can be repeated on an existing schema, while with false
        // a second call fails on the first statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint);
        builder.append("\"TABLE_CAR_UNLOAD\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // NOT NULL matches the primitive long field; the trailing space before the comma has no
        // effect on the SQL.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // A text primary key, not an INTEGER PRIMARY KEY, so SQLite keeps a separate rowid and
        // inserts rely on the entity already carrying a UUID.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"TRANSPORT_TASK_NO\" TEXT,");
        builder.append("\"CAR_NO\" TEXT,");
        builder.append("\"WEIGHT\" TEXT,");
        builder.append("\"INPUT_WEIGHT\" TEXT,");
        builder.append("\"LENGTH\" TEXT,");
        builder.append("\"WIDTH\" TEXT,");
        builder.append("\"HEIGHT\" TEXT,");
        builder.append("\"VOLUME\" TEXT);");
        // The table must exist before the indexes below are created on it, so this statement runs
        // first.
        db.execSQL(builder.toString());
        // 创建索引
        StringBuilder sendStatusIndex = new StringBuilder();
        // Indexes on SEND_STATUS, SCAN_TIME and WAYBILL_NO, each ascending, so that lookups or
        // sorts on these columns need not scan the whole table; the index names are fixed strings
        // and must stay unique in the database.
        sendStatusIndex.append("CREATE INDEX ").append(constraint);
        sendStatusIndex.append("IDX_TABLE_CAR_UNLOAD_SEND_STATUS ON \"TABLE_CAR_UNLOAD\"");
        sendStatusIndex.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(sendStatusIndex.toString());
        StringBuilder scanTimeIndex = new StringBuilder();
        scanTimeIndex.append("CREATE INDEX ").append(constraint);
        scanTimeIndex.append("IDX_TABLE_CAR_UNLOAD_SCAN_TIME ON \"TABLE_CAR_UNLOAD\"");
        scanTimeIndex.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(scanTimeIndex.toString());
        StringBuilder waybillNoIndex = new StringBuilder();
        waybillNoIndex.append("CREATE INDEX ").append(constraint);
        waybillNoIndex.append("IDX_TABLE_CAR_UNLOAD_WAYBILL_NO ON \"TABLE_CAR_UNLOAD\"");
        waybillNoIndex.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(waybillNoIndex.toString());

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        // SQLite removes a table's indexes along with it, so the three indexes need no DROP INDEX
        // of their own. With ifExists false, dropping a missing table throws.
        builder.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_CAR_UNLOAD\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarUnload entity) {
        // Clears values left from the previous row, since a reused statement keeps its bindings;
        // without this, a null field would silently keep the earlier row's value instead of
        // writing NULL.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Bind positions are 1-based, so each is the Property ordinal plus one; here USER_CODE
            // (ordinal 0) goes to position 1.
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
        // Bound without a null check because the getter returns a primitive; a value of 0 is
        // written as 0, not as NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null UUID leaves position 10 unbound, so SQL NULL is bound for the primary key; the
        // NOT NULL constraint then makes SQLite refuse the row.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(19, weight);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(20, inputWeight);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(21, length);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(22, width);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(23, height);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(24, volume);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarUnload entity) {
        // Same mapping as the SQLiteStatement overload above, for greenDAO's database-neutral
        // statement type; the two methods must stay identical in order and positions.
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
        // Position 8 is SCAN_TIME, ordinal 7, as with the other overload.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(19, weight);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(20, inputWeight);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(21, length);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(22, width);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(23, height);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(24, volume);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 9 counted from offset, which is where this table's columns start
        // in the cursor; with offset 0 it reads column 9 (UUID), and with offset 5 it would read
        // column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarUnload readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 23, so the CarUnload constructor must
        // keep exactly that parameter order. Null columns become null strings; SCAN_TIME is read
        // with getLong and no null test.
        CarUnload entity = new CarUnload( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weight
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // inputWeight
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // length
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // width
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // height
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // volume
        );
        // A new object is built on each call; this overload does not reuse or cache an existing
        // instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarUnload entity, int offset) {
        // Refills an existing instance in place rather than allocating a new one; every setter is
        // called, so any field the entity held before is overwritten, including with null when the
        // column is NULL.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull test here, which matches the NOT NULL column and the primitive setter.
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
        entity.setWeight(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInputWeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLength(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWidth(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHeight(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVolume(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarUnload entity, long rowId) {
        // The rowId from the insert is ignored because the key is the UUID the entity already
        // holds, not the SQLite rowid; the entity is returned with its key unchanged.
        return entity.getUuid();
    } 
    
    /** @inheritdoc */
    @Override
    public String getKey(CarUnload entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarUnload entity) {
        // Unlike getKey, there is no null test, so the entity must be non-null; an entity whose
        // UUID is null counts as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be changed through
        // update calls, matched on the UUID key.
        return true;
    }
    
}
