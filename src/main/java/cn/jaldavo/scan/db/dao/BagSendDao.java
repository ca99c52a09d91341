/*
 * Maps BagSend objects to rows of the TABLE_BAG_SEND SQLite table for greenDAO. Properties gives
 * each field a column position from 0 to 19, and createTable declares the columns in that same
 * order, plus three single-column indexes. The two bindValues methods write an entity into
 * statement parameters at position plus one, and readKey and the two readEntity methods read
 * cursor columns at offset plus position. The client-supplied uuid string is the primary key.
 * Adding or moving a field means changing Properties, the CREATE statement, both bindValues and
 * both readEntity methods together, or columns will be read into the wrong fields.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BagSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "TABLE_BAG_SEND".
*/
public class BagSendDao extends AbstractDao<BagSend, String> {

    /**
     * Matches the quoted table name written out in createTable and dropTable; those are separate
     * literals, so a rename has to touch all three.
     */
    public static final String TABLENAME = "TABLE_BAG_SEND";

    /**
     * Properties of entity BagSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the cursor column position and the bind index is that
         * number plus one, so UserCode at 0 is bound as parameter 1 and read from offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only column of primitive type. It is declared INTEGER NOT NULL and is
         * always bound, never skipped for null.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The true flag marks Uuid as the primary key. It is read from column 9 and bound as
         * parameter 10, and readKey, getKey and hasKey all rely on it.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(17, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property ContainerNo = new Property(18, String.class, "containerNo", false, "CONTAINER_NO");
        public final static Property BagDesName = new Property(19, String.class, "bagDesName", false, "BAG_DES_NAME");
    }


    public BagSendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a session creates the DAO; the session is handed to the base class with the
     * config.
     */
    public BagSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and for all three indexes. With ifNotExists true,
        // a repeated call leaves existing objects in place; with false, SQLite raises an error if
        // the table or an index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must equal the Property positions, because the bind and read
        // methods address columns by number, not by name. UUID is TEXT PRIMARY KEY NOT NULL, so
        // SQLite rejects a null or duplicate uuid.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BAG_SEND\" (" + //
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
                "\"NEXT_ORG_NAME\" TEXT," + // 17: nextOrgName
                "\"CONTAINER_NO\" TEXT," + // 18: containerNo
                "\"BAG_DES_NAME\" TEXT);"); // 19: bagDesName
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_SEND_SEND_STATUS ON \"TABLE_BAG_SEND\"" +
                " (\"SEND_STATUS\" ASC);");
        // SEND_STATUS, SCAN_TIME and WAYBILL_NO each get their own ascending index. Filters on
        // these columns can use an index, while filters on any other column scan the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_SEND_SCAN_TIME ON \"TABLE_BAG_SEND\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_SEND_WAYBILL_NO ON \"TABLE_BAG_SEND\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BAG_SEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BagSend entity) {
        // Null fields are skipped rather than bound, so a reused statement would keep the previous
        // entity's value in that slot. Clearing first turns every skipped slot into SQL NULL.
        stmt.clearBindings();
 
        // SQLite parameters are numbered from 1, so each field binds at its Property position plus
        // one; userCode at position 0 goes to parameter 1.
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
        // Bound unconditionally because a long cannot be null, which matches the NOT NULL column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, parameter 10 stays cleared and SQLite receives NULL for the NOT NULL
        // primary key, so the insert fails.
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
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            // Parameter 20 is the last column, bagDesName at position 19; a new field would take
            // parameter 21 here and in the SQLiteStatement overload.
            stmt.bindString(20, bagDesName);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, for Android's own SQLiteStatement. The
     * two must bind identical indexes, or rows would differ depending on which path the base class
     * uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BagSend entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must become
        // NULL, not keep an earlier value.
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
        // Always bound, like the other overload, because scanTime is a primitive long.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 as NULL and the NOT NULL primary key constraint fails.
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
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(20, bagDesName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider cursor row; with
        // offset 3 the uuid is read from column 12. A NULL column yields a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public BagSend readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order 0 to 19 and must stay in step with the BagSend
        // constructor's parameter order. Each text column is checked for NULL before getString,
        // while scanTime is read straight with getLong because its column is NOT NULL.
        BagSend entity = new BagSend( //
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextOrgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // containerNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // bagDesName
        );
        // Returns a new object filled only from this cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BagSend entity, int offset) {
        // Overwrites every field of an existing instance, uuid included. A NULL column sets the
        // field to null rather than keeping the old value.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without a NULL check, as in the constructing readEntity, because the column is
        // declared NOT NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is replaced too, so after this call the instance carries whatever uuid the
        // row holds.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNextOrgName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContainerNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBagDesName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BagSend entity, long rowId) {
        // The key comes from the entity itself before insert, so the SQLite row id is ignored and
        // the uuid is returned unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BagSend entity) {
        // Returns null both for a null entity and for an entity whose uuid is unset, so a null
        // result does not tell the two apart.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BagSend entity) {
        // Any non-null uuid counts as a key, the empty string included. Unlike getKey, the entity
        // itself is not checked for null here.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows, matching each entity to its row
        // by uuid.
        return true;
    }
    
}
