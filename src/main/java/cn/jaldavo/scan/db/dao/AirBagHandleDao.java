/*
 * Maps AirBagHandle entities to rows of the SQLite table TABLE_AIR_BAG_HANDLE through greenDAO,
 * with the string uuid as primary key. Properties defines 22 columns whose ordinals fix one shared
 * layout: the CREATE TABLE column order, the 1-based bind positions (ordinal + 1) used on insert
 * and update, and the 0-based cursor positions (offset + ordinal) used on read. createTable and
 * dropTable manage the schema, the bindValues pair writes an entity into a prepared statement, and
 * the readEntity pair and readKey turn cursor rows back into entities or keys. Changing a column
 * means updating the Properties ordinal, the DDL, both bindValues methods and both readEntity
 * methods together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.AirBagHandle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_AIR_BAG_HANDLE".
*/
public class AirBagHandleDao extends AbstractDao<AirBagHandle, String> {

    /**
     * Used as the table name by greenDAO; createTable, dropTable and the index statements write
     * the same name literally, so a rename must touch every one of them.
     */
    public static final String TABLENAME = "TABLE_AIR_BAG_HANDLE";

    /**
     * Properties of entity AirBagHandle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match this column's position in createTable and in the cursor reads.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive column: scanTime is a long, created INTEGER NOT NULL, and is bound
         * and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property with the primary-key flag set; ordinal 9 is why readKey reads offset +
         * 9 and both bindValues methods bind the uuid at position 10.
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
        public final static Property ContainerNo = new Property(18, String.class, "containerNo", false, "CONTAINER_NO");
        public final static Property NextOrgName = new Property(19, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property DesOrgName = new Property(20, String.class, "desOrgName", false, "DES_ORG_NAME");
        public final static Property BagDesName = new Property(21, String.class, "bagDesName", false, "BAG_DES_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public AirBagHandleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession as well as its DaoConfig.
     */
    public AirBagHandleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and all three indexes, so with ifNotExists true
        // the whole method can run again on an existing schema without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        // Columns are appended in Properties ordinal order; readEntity depends on that order, so a
        // column inserted here must also shift every later ordinal, bind index and cursor index.
        builder.append("CREATE TABLE ").append(constraint).append("\"TABLE_AIR_BAG_HANDLE\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // UUID is declared TEXT PRIMARY KEY NOT NULL, so inserting a second row with the same uuid
        // violates the key, and a row whose uuid is null is rejected.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"WEIGHT\" TEXT,");
        builder.append("\"ROUTE_CODE\" TEXT,");
        builder.append("\"CONTAINER_NO\" TEXT,");
        builder.append("\"NEXT_ORG_NAME\" TEXT,");
        builder.append("\"DES_ORG_NAME\" TEXT,");
        builder.append("\"BAG_DES_NAME\" TEXT);");
        db.execSQL(builder.toString());

        // Add Indexes
        builder = new StringBuilder();
        // Index on SEND_STATUS speeds up queries that filter rows by send status.
        builder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_AIR_BAG_HANDLE_SEND_STATUS");
        builder.append(" ON \"TABLE_AIR_BAG_HANDLE\"");
        builder.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(builder.toString());

        builder = new StringBuilder();
        // Index on SCAN_TIME speeds up filtering or ordering by scan time.
        builder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_AIR_BAG_HANDLE_SCAN_TIME");
        builder.append(" ON \"TABLE_AIR_BAG_HANDLE\"");
        builder.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(builder.toString());

        builder = new StringBuilder();
        // Index on WAYBILL_NO speeds up lookups by waybill number.
        builder.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_AIR_BAG_HANDLE_WAYBILL_NO");
        builder.append(" ON \"TABLE_AIR_BAG_HANDLE\"");
        builder.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // With ifExists false the statement fails when the table is absent; SQLite removes the
        // three indexes together with the table.
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_AIR_BAG_HANDLE\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AirBagHandle entity) {
        // Null string fields are skipped below rather than bound, so they end up NULL only because
        // every binding was cleared first; without this, a value bound for an earlier entity on
        // the same statement would stay in that slot.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one more than the Properties ordinal: userCode, ordinal 0,
        // goes to position 1.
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
        // Bound unconditionally because getScanTime returns a primitive, which also satisfies the
        // NOT NULL constraint on SCAN_TIME.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // The primary key is bound like any other column at position 10; a null uuid leaves the
        // slot NULL, and the NOT NULL key constraint then rejects the row.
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
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(20, nextOrgName);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(21, desOrgName);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            // Position 22 is the last column, ordinal 21, which closes the 22-column layout.
            stmt.bindString(22, bagDesName);
        }
    }

    /**
     * Same binding as the SQLiteStatement version, written against greenDAO's Database
     * abstraction; the two methods must stay identical in positions and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AirBagHandle entity) {
        // Cleared for the same reason as in the other overload: skipped nulls rely on all slots
        // starting as NULL.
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
        // Always bound, since scanTime is a primitive long and SCAN_TIME is NOT NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // uuid at position 10 matches Uuid ordinal 9, the same slot the other bindValues overload
        // uses.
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
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(20, nextOrgName);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(21, desOrgName);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(22, bagDesName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor, so
        // with offset 0 the uuid is column 9, and with offset 5 it is column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    @Override
    public AirBagHandle readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, each string turned into null when the column is
        // SQL NULL, so an empty string and a missing value stay distinct.
        AirBagHandle entity = new AirBagHandle( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // containerNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nextOrgName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // desOrgName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // bagDesName
        );
        // A new instance comes back on every call; the overload below fills an existing instance
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AirBagHandle entity, int offset) {
        // Overwrites every field of the given entity from the cursor, including the key, so
        // nothing from its earlier state survives.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check here because SCAN_TIME is NOT NULL; getLong returns the stored integer
        // directly.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Reads the uuid from offset + 9, the same column readKey uses.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContainerNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNextOrgName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDesOrgName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // bagDesName, ordinal 21, is the last column read, matching bind position 22.
        entity.setBagDesName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * The key is a string held on the entity, so the SQLite rowId is ignored and the entity's own
     * uuid is returned as its key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(AirBagHandle entity, long rowId) {
        return entity.getUuid();
    }
    
    @Override
    public String getKey(AirBagHandle entity) {
        // A null entity yields a null key instead of a call on null.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AirBagHandle entity) {
        // Reports a key only when uuid is set; unlike getKey, this dereferences the entity without
        // a null check.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this entity, matched by uuid.
        return true;
    }
    
}
