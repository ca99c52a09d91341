/*
 * Stores and loads CarLoad objects in the SQLite table TABLE_CAR_LOAD through greenDAO's
 * AbstractDao, keyed by the text uuid column. createTable and dropTable manage the table and its
 * three indexes. Writes flow from entity to statement through bindValues, and reads flow from
 * cursor to entity through readEntity and readKey. The Properties ordinals, the column order in
 * the CREATE statement, the 1-based bind indexes and the cursor offsets all share one order, so
 * adding or moving a column means changing all of them together. The key is always the entity's
 * uuid, never the SQLite rowid.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarLoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments make CarLoad the entity and String the key type, which matches the text uuid
 * primary key.
 */
public class CarLoadDao extends AbstractDao<CarLoad, String> {

    /**
     * The name must match the table literal repeated in createTable and dropTable, because those
     * methods spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "TABLE_CAR_LOAD";

    /**
     * Each Property takes an ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is the column's position, so it is also the cursor offset, and ordinal plus one is
     * the bind index. Uuid is the only property flagged as primary key.
     */
    public static class Properties {
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only primitive long, backed by an INTEGER NOT NULL column, so it is
         * bound and read without the null checks used for the text columns.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid sits at ordinal 9, which is why readKey reads offset + 9 and bindValues binds it as
         * parameter 10.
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
        public final static Property NextOrgName = new Property(18, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property Destination = new Property(19, String.class, "destination", false, "DESTINATION");
        public final static Property LineNo = new Property(20, String.class, "lineNo", false, "LINE_NO");
        public final static Property TransportTaskNo = new Property(21, String.class, "transportTaskNo", false, "TRANSPORT_TASK_NO");
    }

    /**
     * Takes the table's column and statement setup from the DaoConfig and passes no DaoSession to
     * AbstractDao.
     */
    public CarLoadDao(DaoConfig config) {
        super(config);
    }

    /**
     * Works like the constructor above but also passes the owning DaoSession up to AbstractDao.
     */
    public CarLoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same "IF NOT EXISTS " prefix goes on the table and on all
        // three indexes, so calling this against an existing schema changes nothing. When it is
        // false, any existing object makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is declared TEXT PRIMARY KEY NOT NULL, so SQLite keeps a separate hidden rowid.
        // SCAN_TIME is the only other NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_LOAD\" (" +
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
                "\"ROUTE_CODE\" TEXT," + // 17: routeCode
                "\"NEXT_ORG_NAME\" TEXT," + // 18: nextOrgName
                "\"DESTINATION\" TEXT," + // 19: destination
                "\"LINE_NO\" TEXT," + // 20: lineNo
                "\"TRANSPORT_TASK_NO\" TEXT);"); // 21: transportTaskNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_SEND_STATUS ON \"TABLE_CAR_LOAD\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the SEND_STATUS index above, these indexes serve queries that filter or
        // sort by send status, scan time or waybill number. SQLite drops them automatically with
        // the table in dropTable.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_SCAN_TIME ON \"TABLE_CAR_LOAD\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_WAYBILL_NO ON \"TABLE_CAR_LOAD\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw. With
        // ifExists true, that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_LOAD\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's fields into an insert or update statement. Each bind index is the
     * Property ordinal plus one because SQLite parameters start at 1: userCode with ordinal 0
     * binds to 1, and transportTaskNo with ordinal 21 binds to 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarLoad entity) {
        // Clearing first sets every parameter to NULL. A field skipped below for being null
        // therefore goes in as NULL instead of keeping a value left from an earlier entity on a
        // reused statement.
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
        // scanTime is a primitive, so it is always bound, and a zero value is stored as 0.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 as NULL, which the NOT NULL primary key column refuses
        // on insert. Callers must set the uuid before saving.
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
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(20, destination);
        }
 
        String lineNo = entity.getLineNo();
        if (lineNo != null) {
            stmt.bindString(21, lineNo);
        }
 
        // The last column, transportTaskNo, is parameter 22, one past its ordinal of 21 like every
        // other field.
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(22, transportTaskNo);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload above does, but for Android's own
     * SQLiteStatement. The two overloads must stay identical, or rows would differ depending on
     * which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarLoad entity) {
        // Clears stale values just as the other overload does, so null fields bind as NULL.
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
        // Binds scanTime without a null check, for the same reason as in the other overload.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid is skipped, so the primary key column receives NULL and the insert is
        // refused, as in the other overload.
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
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(20, destination);
        }
 
        String lineNo = entity.getLineNo();
        if (lineNo != null) {
            stmt.bindString(21, lineNo);
        }
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(22, transportTaskNo);
        }
    }

    /**
     * offset is where this entity's first column sits in the cursor, 0 for a plain select of this
     * table. The key is read from offset + 9, so with offset 22 it comes from column 31. A NULL
     * value gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /**
     * Builds a new CarLoad whose constructor arguments must follow the column order 0 to 21. Each
     * text column turns SQL NULL into Java null, while scanTime is read directly because its
     * column cannot be NULL.
     */
    @Override
    public CarLoad readEntity(Cursor cursor, int offset) {
        CarLoad entity = new CarLoad(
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // routeCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextOrgName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // destination
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lineNo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // transportTaskNo
        );
        // The entity is fully populated here, including its uuid key, before greenDAO receives it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, using the same offsets as
     * the constructor-based overload, so an object already held by callers is updated in place and
     * keeps its identity.
     */
    @Override
    public void readEntity(Cursor cursor, CarLoad entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check is needed because SCAN_TIME is declared NOT NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is overwritten too, so after this call the instance matches the row at the
        // cursor, including its uuid.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDestination(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLineNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The final column, at offset + 21, ends the mapping, matching ordinal 21 in Properties.
        entity.setTransportTaskNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Ignores rowId because the key is the caller-assigned uuid, not SQLite's rowid. The method
     * just returns the uuid that was bound on insert.
     */
    @Override
    protected final String updateKeyAfterInsert(CarLoad entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns null for a null entity, whereas hasKey below would throw on one.
     */
    @Override
    public String getKey(CarLoad entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has a key. It dereferences entity directly, so callers
     * must pass a non-null entity, and an entity with no uuid counts as having no key.
     */
    @Override
    public boolean hasKey(CarLoad entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this table may be updated in place, which
     * the uuid key makes possible.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
