/*
 * Maps AirBagPack objects to rows of the SQLite table TABLE_AIR_BAG_PACK for the greenDAO
 * AbstractDao base class, using the String uuid as the primary key. The static createTable and
 * dropTable methods manage the schema. The bindValues pair writes an entity's fields into a
 * prepared insert or update statement. The readEntity pair and readKey turn cursor rows back into
 * objects or keys. All of these depend on one fixed column order, 0 to 21, declared in Properties.
 * The SQL statement indexes are that ordinal plus one, and the cursor indexes are the ordinal plus
 * a caller-supplied offset.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.AirBagPack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, String, is the key type, so lookups, loads and deletes by key take a
 * uuid string, not a numeric row id.
 */
public class AirBagPackDao extends AbstractDao<AirBagPack, String> {

    /**
     * This is the same table name that createTable and dropTable spell out inside their SQL
     * strings, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TABLE_AIR_BAG_PACK";

    /**
     * Properties of entity AirBagPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, which is also the cursor column index
         * read in readEntity, while the statement bind index is one higher. For example, Weight
         * has ordinal 16, so it is bound at index 17 and read from offset + 16. The fourth
         * argument marks the primary key and is true only for Uuid.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only primitive long column, so it can never be null; the schema declares
         * it NOT NULL and the bind code writes it unconditionally.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the primary key even though it sits at ordinal 9 in the middle of the column
         * list, which is why readKey looks at offset + 9.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property RouteCode = new Property(17, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property NextOrgName = new Property(18, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property DesOrgName = new Property(19, String.class, "desOrgName", false, "DES_ORG_NAME");
        public final static Property BagDesName = new Property(20, String.class, "bagDesName", false, "BAG_DES_NAME");
        public final static Property ContainerNo = new Property(21, String.class, "containerNo", false, "CONTAINER_NO");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public AirBagPackDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession as well, which the base class keeps for session-level
     * operations.
     */
    public AirBagPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag governs the table and all three indexes, so a repeated call with ifNotExists
        // true succeeds, while a repeated call with false fails on the first CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement must match the Properties ordinals, because binding
        // and reading use positions rather than names. UUID is TEXT PRIMARY KEY NOT NULL, so a row
        // without a uuid is rejected by SQLite. Since the key is TEXT, it is not an alias for the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_AIR_BAG_PACK\" (" + //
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
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"ROUTE_CODE\" TEXT," + // 17: routeCode
                "\"NEXT_ORG_NAME\" TEXT," + // 18: nextOrgName
                "\"DES_ORG_NAME\" TEXT," + // 19: desOrgName
                "\"BAG_DES_NAME\" TEXT," + // 20: bagDesName
                "\"CONTAINER_NO\" TEXT);"); // 21: containerNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_PACK_SEND_STATUS ON \"TABLE_AIR_BAG_PACK\"" +
                " (\"SEND_STATUS\" ASC);");
        // This and the neighbouring indexes cover SEND_STATUS, SCAN_TIME and WAYBILL_NO, the
        // columns likely to be filtered or sorted on. Each is created after the table because an
        // index needs its table to exist.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_PACK_SCAN_TIME ON \"TABLE_AIR_BAG_PACK\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_AIR_BAG_PACK_WAYBILL_NO ON \"TABLE_AIR_BAG_PACK\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here; in SQLite, dropping a table also drops its indexes, so the
        // three indexes from createTable need no separate statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_AIR_BAG_PACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AirBagPack entity) {
        // Prepared statements are reused between entities, so old bindings are cleared first;
        // without this, a null field would keep the previous entity's value instead of becoming
        // SQL NULL.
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
        // Binds the scan time without a null check because getScanTime returns a primitive; a
        // value of 0 is stored as 0, not as NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null this parameter stays unbound and is NULL, so an insert breaks the NOT
        // NULL key constraint and SQLite rejects it.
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
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(20, desOrgName);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(21, bagDesName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            // Index 22 is the last parameter, containerNo at ordinal 21, so the statement must
            // have exactly 22 placeholders in column order.
            stmt.bindString(22, containerNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AirBagPack entity) {
        // This overload mirrors the DatabaseStatement version for the platform SQLiteStatement
        // type. Both must bind the same fields at the same indexes, so any column change has to be
        // made in both.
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
        // As in the other overload, the primitive scan time is always bound, at index 8, matching
        // ordinal 7.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // Key binding at index 10 matches the DatabaseStatement overload; a null uuid again leaves
        // the NOT NULL key column empty.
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
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(20, desOrgName);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(21, bagDesName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(22, containerNo);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(AirBagPack entity, long rowId) {
        // The SQLite rowId is ignored because the table key is the caller-supplied uuid, not the
        // rowid. The entity already carries its key, so it is returned unchanged.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(AirBagPack entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AirBagPack entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. It returns false only when no uuid has been set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that loaded entities can be refreshed in place,
        // which relies on the second readEntity overload.
        return true;
    }
    
    @Override
    public AirBagPack readEntity(Cursor cursor, int offset) {
        // Reads 22 consecutive columns starting at offset, in constructor argument order, and
        // turns SQL NULL into Java null for every String column. With offset 0, the key comes from
        // column 9. When these columns follow 3 columns of another table in a joined cursor,
        // offset is 3 and the key comes from column 12.
        AirBagPack entity = new AirBagPack( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // routeCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextOrgName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // desOrgName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bagDesName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // containerNo
        );
        // Each call builds a new object; identity-scope caching, if any, is left to the base
        // class.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AirBagPack entity, int offset) {
        // Every field is overwritten, including with nulls, so after this call the entity matches
        // the row exactly and keeps no earlier values.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Column 7 is read with getLong and no null check, since the schema forbids NULL there.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The uuid is overwritten along with the other fields, so if the entity is reused for a
        // different row, its key changes too.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDesOrgName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBagDesName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setContainerNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, using the same offset + 9 position as readEntity, so the base
        // class can look up a cached entity before building the full object.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    
}
